package permutations;

/**
 * A permutation, written as product of permutation cycles, which are stored in
 * order from left to right in an array of cycles.  The direction in which cycles 
 * are applied to position numbers and permutations are composed is set by the 
 * boolean right.
 **/

public class Perm 
{
  private int num;
  private Cycles c[];
  private boolean right;
  
  /** Constructs a permutation of that number of cycles.
    * @param innum the number of cycles
    * @param inc the array of cycles
    * @param inr is true if function works from right to left
    **/
  public Perm (int innum, Cycles [] inc, boolean inr)
  {
    num = innum;
    c = new Cycles[num];
    // The caller's array is kept rather than copied, and innum must not exceed its length.
    c = inc;
    right = inr;
  }

  /** Constructs a permutation from a single cycle
    * @param inc the cycle
    * @param inr is true if function works from right to left
    **/
  public Perm (Cycles inc, boolean inr) 
  {
    num = 1;
    c = new Cycles[1];
    c[0] = inc;
    right = inr;
  }
    
  /** Constructs a permutation in cycles described by a string
    * @param inperm the permutation, consisting of cycles with no commas or spaces.
    * @param inr is true if function works from right to left
    **/
  public Perm (String inperm, boolean inr)
  {
   
    String current = inperm;
    int count = 0, first;
    boolean ok = false;
    
    right = inr;
   
    // Every ")" counts as a cycle, even one with no "(" before it.
    do  // count the number of cycles deliminated by ")"
    {
      first = current.indexOf (')');
      if (first >= 0 && current.length () > first)
      {
        count++;
        current = current.substring (first + 1);
      }
    }
    while (first >= 0);    
    
    if (count > 0) ok = true;
    
    if (ok)
    {
      num = count;
      c = new Cycles [num];
      
      current = inperm;
      count = 0;
      do
      {
        first = current.indexOf(')');
        // A ")" at the very start of the remaining text stops parsing, and the whole permutation
        // falls back to the identity.
        if (first > 0 && current.length() > first)
        {
          String cycle = current.substring (0,first + 1);       
          
          // Each cycle is checked alone. An invalid cycle becomes (1) rather than failing the
          // permutation.
          c[count] = new Cycles(cycle);

          current = current.substring (first + 1);
          count++;
        }
        else ok = false;
      }
      while (first > 0 && ok && count < num); 
    }
    
    if (!ok)
    {
      num = 1;
      c = new Cycles [1];
      c[0] = new Cycles ("(1)");
    }
  }
  
  /** Returns the ith cycle
    * @param i the cycle to get
    **/
  public Cycles getCycle (int i)
  {
    return c[i];
  }
  
  /** Returns the number of cycles
    **/
  public int getNum ()
  {
    return num;
  }
  
  /** adjust n to be large enough to encompass all cycles
    * @return n
    **/
  public int getN ()
  {
    int n = 0;
    
    for (int i = 0; i < num; i++)
    {
      if (c[i].getN () > n) n = c[i].getN ();
    }
    return n;
  }
 
    /** output permutation as a string
    * @return the string representing the permutation
    **/
  public String display ()
  {
    String outstring ="";
    
    for (int i = 0; i < num; i++) outstring = outstring + c[i].display ();
    return outstring;
  }
    
  /** return the position into which in is moved in the permutation 
    * @param in value of number to adjust
    * @return the position to which that is mapped by the whole cycle
    **/
  public int act (int in)
  {
    int out = in; 

    if (right)
    {
      // With right set, c[0] acts first. For (12)(23), 1 goes to 2 and then to 3.
      for (int i = 0; i < num; i++) out = c[i].act (out);
    }
    else
    {
      for (int i = num-1; i >= 0; i--) out = c[i].act (out);
    }
    
    return out;
  }
  
  /** Adjust permutation to be formed only of disjoint cycles
    **/
  public void cycDecomp ()
  {
    Perm beta = cycform ();   
    num = beta.getNum ();        
    c = new Cycles[num];
    for (int i = 0; i < num; i++)
    {
      c[i] = beta.getCycle (i);
    }
  }
  
  /** returns permutation to form of cycle decomposition
    * @return permutation as disjoint cycles
    **/
  public Perm cycform ()
  {
    int n = getN ();            // the final position moved.
    // The array is indexed by position number. This relies on act keeping every position within 1
    // to n.
    boolean done[] = new boolean [n+1];  // whether there has been a cycle entered 
                           //for the position number                              
    String newcycle = "";
    int start,k,i,j;
    boolean alldone = false;
    
    for (i = 0; i < n+1; i++)
    { // n+1 so that every position from 1 to n has an entry
      done[i] = false;
    }
    done[0] = true;     // position zero value not used
    start = 1;
    
    do
    {
      newcycle = newcycle + "(" + Integer.toString (start);
      i = start;
      done[i] = true;
      do
      {
        j = act (i);
        done[j] = true;
        if (j != start)
        {
          i = j;
          newcycle = newcycle + Integer.toString (j);
        } 
      }
      while (j != start);      
      
      newcycle = newcycle + ")";
      k = 0;
      // This finds the first unvisited position below n. Position n itself is checked below.
      do k++; while (done[k] && k < n); //find first entry after current cycle
      // Fixed points are written as 1-cycles, so (23) with n of 3 gives (1)(23).
      if (k == n)
      {
        if (!done[k]) start = n;
        else alldone = true;
      }
      else start = k;
    }
    while (!alldone);
    
    // The result is re-parsed from text, so positions above 9 cannot survive, since Cycles reads
    // one digit per position.
    Perm p = new Perm (newcycle,right);
    return p;        
  }

  /** Produces composition of two permutations
    * @param q the permutation with which to compose
    **/
  public Perm compose (Perm q)
  {
    String s;
    // In both directions q acts first. With right set it is read first, otherwise it is last and
    // act runs from the end.
    if (right) s = q.display ()+display ();
    else   s = display ()+q.display ();
    
    Perm p = new Perm (s,right);
    p = p.cycform ();
    return p;
  }
  
  /** Inverses permutation formed of disjoint cycles
    **/
  public Perm inverse ()
  {
    Cycles invc [] = new Cycles[num];
    
    for (int j = 0; j < num; j++)
    {
      // Both the cycle order and each cycle's order are reversed, then each cycle is rotated to
      // start with its smallest position.
      invc[j] = c[num - 1 - j].inverse ().reorder ();
    }
    
    Perm beta = new Perm (num,invc,right);
    
    return beta;
  }
  
  /** reorder the array of cycles, smallest first position as primary field
    * @return the reordered permutation
    **/
  public Perm reorder ()
  {
    boolean done = false;
    Cycles [] reperm = new Cycles[num];
    
    for (int i = 0; i < num; i++)
    {
      reperm[i] = c[i].reorder ();
    }
    
    // Swap passes repeat until one pass makes no swap, ordering the cycles by their smallest
    // position.
    while (!done)
    {
      done = true;
      for (int i = 0; i < num - 1; i++)
      {
        if (reperm[i].getTerm(0) > reperm[i+1].getTerm(0))
        {
          Cycles temp;
          
          temp = reperm[i];
          reperm[i] = reperm[i+1];
          reperm[i+1] = temp;
          done = false;
        }
      }
    }
    Perm beta = new Perm (num,reperm,right);
    
    return beta;
  }
     
  /** Conjugate permutation alpha by theta, that is alpha^theta = theta * alpha * theta&-1
    * @param theta the conjugating permutation
    * @return the resulting conjugate
    **/
  public Perm conjalpha (Perm theta)
  {
    Cycles [] conjalpha = new Cycles[num];
    
    for (int i = 0; i < num; i++)
    {
      // Each cycle's entries are replaced by their images under theta. The number of cycles and
      // their lengths are kept.
      conjalpha[i] = c[i].conjalpha (theta);
    }
    
    Perm beta = new Perm (num,conjalpha,right); 
    return beta;
  }
}
