/*
 * Checks Perm, which parses cycle notation with a flag for composition order, and PermutedSymbols,
 * which holds a row of symbols with their cycle colours. The tests cover display, act, cycle form,
 * composition, inverse, reorder and conjugation, and the identity that any unreadable text falls
 * back to.
 */
package permutations;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

// The permutation algebra that the window rests on.
public class PermTest
{
  private static Perm perm (String s)
  {
    // False composes cycles right to left: in (12)(23), 1 is first sent by (23) to 1 and then by
    // (12) to 2.
    return new Perm (s, false);
  }

  @Test
  public void algebraForCallers ()
  {
    Perm p = perm ("(1352)(46)");
    assertEquals ("(1352)(46)", p.display ());
    assertEquals (2, p.getNum ());
    // There are two cycles and the largest element is 6; act(1) is 3 because 1 goes to 3 in
    // (1352).
    assertEquals (6, p.getN ());
    assertEquals (3, p.act (1));
    assertEquals (1, p.act (2));
    // Cycle form adds each fixed point up to the largest element, here 4, as a singleton cycle.
    assertEquals ("(1352)(4)(6)", perm ("(1352)(6)").cycform ().display ());
    assertEquals ("(123)", perm ("(12)").compose (perm ("(23)")).display ());
    // Inverting reverses the order of the cycles and the direction of each: 1→3→5→2 becomes
    // 1→2→5→3.
    assertEquals ("(46)(1253)", p.inverse ().display ());
    assertEquals ("(123)(56)", perm ("(56)(312)").reorder ().display ());
    // Conjugating by (14) relabels 1 as 4, so (123) becomes (423).
    assertEquals ("(423)", perm ("(123)").conjalpha (perm ("(14)")).display ());
  }

  @Test
  public void cyclesNeedNotBeDisjoint ()
  {
    Perm p = perm ("(12)(23)(456)");
    assertEquals ("(123)(456)", p.cycform ().display ());
    p.cycDecomp ();
    assertEquals ("(123)(456)", p.display ());
    // From right to left, 1 goes 2, 3, 3; 3 goes 3, 2, 1; and 2 comes back to 2, so the result is
    // (13)(2).
    assertEquals ("(13)(2)", perm ("(12)(23)(12)").cycform ().display ());
  }

  @Test
  public void compositionRunsRightToLeftUnlessToldOtherwise ()
  {
    assertEquals (2, perm ("(12)(23)").act (1));
    assertEquals (3, new Perm ("(12)(23)", true).act (1));
    assertEquals ("(132)", perm ("(23)").compose (perm ("(12)")).display ());
    assertEquals ("(132)", new Perm ("(23)", true).compose (new Perm ("(12)", true)).display ());
  }

  @Test
  public void inverseUndoesThePermutation ()
  {
    Perm p = perm ("(1352)(46)");
    assertEquals ("(1)(2)(3)(4)(5)(6)", p.compose (p.inverse ()).display ());
  }

  @Test
  public void textThatIsNotCyclesIsTheIdentity ()
  {
    String[] bad = {"", "abc", "(ab)", "(11)", "()", ")(12)"};
    for (String s : bad)
    {
      // The input string is the assertion message, so a failure names the text that broke.
      assertEquals (s, "(1)", perm (s).display ());
      assertEquals (s, 1, perm (s).getN ());
    }
  }

  @Test
  public void lettersMoveWithTheirCycleColour ()
  {
    Perm p = perm ("(1234)(56)");
    // Each letter keeps its colour as it moves: after (23) swaps positions 1 and 2 in the second
    // row, the colours read 0, 1, 0, 1.
    PermutedSymbols s = new PermutedSymbols (p).act (p);
    int[] symb = {3, 0, 1, 2, 5, 4};
    int[] col = {0, 0, 0, 0, 1, 1};
    for (int i = 0; i < 6; i++)
    {
      assertEquals (symb[i], s.getSymb (i));
      assertEquals (col[i], s.getCol (i));
    }
    s = new PermutedSymbols (perm ("(12)(34)")).act (perm ("(23)"));
    int[] symb2 = {0, 2, 1, 3};
    int[] col2 = {0, 1, 0, 1};
    for (int i = 0; i < 4; i++)
    {
      assertEquals (symb2[i], s.getSymb (i));
      assertEquals (col2[i], s.getCol (i));
    }
  }
}
