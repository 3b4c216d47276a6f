package permutations;

/**
 * Cycles is a single permutation cycle.<p>
 * The cycle (1352) would be the cycle 1 to 3, 3 to 5, 5 to 2 and so 2 to 1.  If
 * introduced as "(1352)" then the string would be analysed into an array of positions, 
 * length 4 and an n of 5.  If introduced as an array of positions 
 * {1,3,5,2}, the length would be 4 and the minimum n equal to the highest position number (5),
 * unless the cycle is the identity permutation, where n is one.
 * @see Perm
 */

public class Cycles 
{
  private int n;
  private int length;
  private int pos[];
  
  /** 
   * constructor for cycle
   * @param inN the minimum n for the cycle, defaulting to highest position number
   * @param inlength the length of the cycle
   * @param inpos the array of positions in the cycle
   */
  public Cycles (int inN, int inlength, int [] inpos)
  {
    n = inN;
    length = inlength;
    pos = new int [length];
    // The array allocated above is replaced, so this cycle shares the caller's array and sees any
    // later change to it.
    pos = inpos;    
  }

   /** 
   * constructor for cycle defining positions in a cycle in a string.
   * @param incycle the cycle
   */
  public Cycles (String incycle)
  {
    boolean ok;
    
    // The two outer characters are taken as brackets and every character between them is one
    // position, so "(1352)" gives length 4 and positions 1 to 9 only.
    length = incycle.length() - 2;
    if (length < 1) ok = false;
    else
    {
      pos = new int [length];
      ok = true;
    }      
      
    if (ok) 
    {
      for (int i = 0; i < length; i++)
      {
        try
        {
          // A non-digit fails the cycle, but the loop still runs to the end.
          pos[i]=Integer.parseInt(incycle.substring(i+1,i+2));
        }
        catch (NumberFormatException e)
        {
          ok = false;
        }
      }
    }
    
    if (ok)
    {
      n = 1;
      for (int i = 0; i < length; i++)
      {
        if (pos[i] > n) n = pos[i];
        for (int j = 0; j < i; j++)
        {
          // A repeated position, as in "(121)", makes the cycle invalid.
          if (pos[i]==pos[j]) ok = false;
        }
      }
    }
    
    // Any bad input, including "()", becomes the identity cycle (1) with n of 1.
    if (!ok)
    {
      length = 1;
      n = 1;
      pos = new int[1];
      pos[0] = 1;
    }
  }
  
  public int getN ()
  {
    return n;
  }
  
  public int getLength ()
  {
    return length;
  }
  
  public int getTerm (int i)
  {
    return pos [i];
  }
  
  /**
   * output cycle as a string
   * @return the string representing the cycle
   */
  public String display ()
  {
    String outstring = "(";
    
    for (int i = 0; i < length; i++)
    {
      outstring = outstring + Integer.toString(pos[i]);
    }
    outstring = outstring + ")";
    return outstring;
  }

  /**
   * Returns position into which value in is mapped.
   * @param in the position to consider
   * @return the position to which that is mapped by the cycle
   */ 
  public int act (int in)
  {
    boolean found = false;
    int i = 0;
    int outint = in;
    
    do
    { // increase index through cycle until found or end of cycle
      // i is advanced past the match, so pos[i] is then the successor of in.
      if (pos[i] == in) found = true;
      i++;
    }
    while (!found && i < length); 
    
    if (found)
    { // find the change to the position
      // Past the end the cycle wraps round: in (1352), 2 maps to 1. A position not in the cycle is
      // returned unchanged.
      if (i < length) outint = pos[i];
      else outint = pos[0];   // return to start of the cycle      
    }
 
    return outint;
  }

  /** 
   * produces the inverse (written in reverse-order) of the cycle
   * @return the inverse of the cycle
   */
  public Cycles inverse ()
  {
    int [] invpos = new int [length];
    for (int j = 0; j < length; j++)
    {
      // Reversing the order inverts the cycle: (1352) becomes (2531).
      invpos[j] = pos[length-1-j];
    }
    
    Cycles beta = new Cycles (n,length,invpos);
    
    return beta;
  }       

  /** 
   *  rotate cycle so that it starts with the smallest position number
   *  @return the reordered cycle
   */
  public Cycles reorder ()
  {
    int [] repos = new int [length]; 
    
    int mpos = 0;
    for (int i = 0; i < length; i++)
    {
      // Rotation keeps the mapping: (3521) becomes (1352).
      if (pos[i] < pos[mpos]) mpos = i;
    }
    for (int i = 0; i < length; i++)
    {
      if (i + mpos < length) repos[i] = pos[i + mpos];
      else             repos[i] = pos[i + mpos - length ];
    }
    
    Cycles beta = new Cycles (n, length, repos);
    
    return beta;
  }

  /**
   * work out the conjugate alpha theta alpha&-1 of this cycle with theta
   * @param theta the permutation by which to conjugate
   * @return the conjugate cycle (alpha^theta)
   */
  public Cycles conjalpha (Perm theta)
  {
    int [] conjalpha = new int[length];
    // The new array is zero-filled, so this starts at zero and n becomes the largest image under
    // theta.
    int maxconj = conjalpha[0];
    
    for (int i = 0; i < length; i++)
    {
      conjalpha[i] = theta.act (pos[i]);
      if (conjalpha[i] > maxconj) maxconj = conjalpha[i];
    }
    
    Cycles beta = new Cycles (maxconj,length,conjalpha);
    
    return beta;
  }
}
