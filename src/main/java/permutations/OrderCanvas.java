package permutations;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * OrderCanvas draws the list of elements in a permutation in the positions on a regular Symmetric
 * Group according to a list of permutations or their group.
 */

public class OrderCanvas extends JPanel
{
  Color back, fore, high;
  Font f,f1;
  JPanel labPanel;
  JLabel labs [];
  String empty;
  boolean permchosen;
  PermutedSymbols psym[];
  String p[];
  int no, pos;
  
  public OrderCanvas (PermutedSymbols [] inpsym, String [] inp)
  {
    super();
    
    setLayout (new BorderLayout ());
    psym = new PermutedSymbols [22];
    p = new String [22];
    back = Color.white;
    fore = Color.black;
    high = Color.yellow;
    f = new Font ("TimesRoman",Font.BOLD,32);
    f1 = new Font ("TimesRoman",Font.BOLD,36);

    // The arrays allocated above are replaced by the caller's arrays.
    psym = inpsym;
    p = inp;
    no = 0;
    // This holds only until the first paint, which sets pos below the last drawn row.
    pos = f1.getSize ();
    permchosen = true;
    empty = " ";
    
    labs = new JLabel [25];
    labPanel = new JPanel ();
    // There are 26 rows for 25 labels. With foreground equal to background, the labels' text is
    // not seen.
    labPanel.setLayout (new GridLayout (26,1));
    for (int i = 0; i < 25; i++)
    {
      labs[i] = new JLabel (" ");
      labPanel.add (labs[i]);
      labPanel.setBackground (back);
      labs[i].setBackground (back);
      labs[i].setForeground (back);
    }
    add ("West",labPanel);
  }

  /**
   * Sets the background colour of the whole class, defaulting to white.
   * @param b the colour to set the background to
   */
  public void setBack (Color b)
  {
    back = b;
    setBackground(back);
    labPanel.setBackground (back);
  }

  /**
   * Sets the colour of the text, defaulting to black.
   * @param f the colour to set the text to
   */
  public void setFore (Color f)
  {
    fore = f;
  }

  /**
   * Sets the highlight colour, defaulting to yellow.
   * @param h the colour with which to highlight
   */
  public void setHigh (Color h)
  {
    high = h;
  }
  
  /**
   * Returns the current display position of the canvas.
   * @return the current display position of the canvas
   */
  public int getPos ()
  {
    return pos;
  }
  
  /**
   * Sets the font in which the text will be drawn.
   * @param inf the font
   */
  @Override
  public void setFont (Font inf)
  {
    int fsize = inf.getSize ();  // current size

    // This does not pass the font to the panel. The next paint uses the new f1, and the next
    // update sets it on the labels.
    f = new Font ("TimesRoman",Font.BOLD,fsize + 8);
    f1 = new Font ("TimesRoman",Font.BOLD,fsize + 16);
  }

  /**
   * Updates this ordercanvas to draw the new set of permuted symbols.
   * @param inpsym the set of symbols
   * @param inp the permutations to draw above il
   * @param inchosen whether any permutation has yet been chosen
   * @param inno the number of permutations to draw
   */
  public void update (PermutedSymbols [] inpsym, String [] inp, boolean inchosen, int inno)
  {    
    psym = inpsym;
    p = inp;
    permchosen = inchosen;
    no = inno;
    for ( int i = 0; i < 25; i++) labs[i].setFont (f1);
  }
  
  /**
   * Overrides the JPanel paintComponent to draw the list of symbols under the permuations above them
   * @param g graphics for the drawing
   */
  @Override
  public void paintComponent (Graphics g)
  {           
    super.paintComponent (g);
    g.setFont (f1);
    g.setColor (fore);
    
    // The symbols start right of the widest expected string. For a 36 point font and "(123)": 5*31
    // = 155, so they start at x 185.
    int psize = p[0].length ()*(f1.getSize ()-5);
    // Row zero is always drawn, so p[0] and psym[0] must be present even when nothing is chosen.
    psym[0].drawSymbols (f1.getSize (),psize + 30,g,f1);
    if (permchosen)
    {
      // Row j uses p[j-1] and psym[j], so psym needs no+1 entries.
      for (int j = 1; j <= no; j++)
      {
        g.setColor (fore);
        // Row baseline is j*(size+10)+size. At size 36, row 1 is at 82 and row 2 at 128.
        g.drawString (p[j-1],30,j*(f1.getSize ()+10)+f1.getSize ());
        psym[j].drawSymbols (j*(f1.getSize ()+10)+f1.getSize (),psize + 30,g,f1);
      }
    }
    // With no = 2 at size 36 this is 46*3+36 = 174.
    pos = (f1.getSize ()+10)*(no+1)+f1.getSize ();
  }
}
