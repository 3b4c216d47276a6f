package permutations;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

/**
 * col[i] is the cycle index that colours position i, and symb[i] is an index into fig.
 */
public class PermutedSymbols{
    // This is the class which stores the permuted symbols
    // and their current colour.  Each instance stores one
    // position of the (permuted) symbols and their colours.

    private int[] col;
    private int[] symb;
    private int size;
    Character[] fig = new Character[9];
    Color[] colour = new Color[20];

    public PermutedSymbols(int insize, int[]incol,
            				 int[]insymb){
    // Constructor
	size = insize;
	col = new int[size];
	symb = new int[size];
	// The passed arrays are kept, not copied, so callers must not change them afterwards.
	col = incol;
	symb = insymb;
	setSymbols();
	colours();
    }

    public PermutedSymbols(Perm p){
	// Based on the cycle form, will work out
	// correct colours.

	Perm q = p.cycform();
	int no = q.getNum();
	// size must not exceed 9, the number of letters in fig.
	size = q.getN();
	col = new int[size];
	symb = new int[size];

	for(int i=0; i<no; i++){
	    Cycles cyc = q.getCycle(i);
	    int j = cyc.getLength();

	    for(int k=0; k < j; k++){
		int t = cyc.getTerm(k);
		// Cycle terms count from 1 and positions from 0. Positions in no cycle keep col 0, the
		// first cycle's colour. Cycle indices must stay below 20, the length of the colour table.
		col[t-1] = i ;
	    }
	}

	for(int i=0; i<size; i++){symb[i] = i;}
	setSymbols();
	colours();
    }

    /**
     * The symbol at position i moves to position p.act(i). If p sends 1 to 2, 2 to 3 and 3 to 1,
     * row ABC becomes CAB. p must map 1..size onto itself, or slots are overwritten or left 0.
     */
    public PermutedSymbols act(Perm p){
	// Method to 'act' on *new* Permuted Symbols with p.

	int[] outsymb = new int[size];
	int[] outcol = new int[size];

	for(int i=1; i<=size; i++){

	    int j = p.act(i) -1;
			
	    outsymb[j] = symb[i-1];
	    outcol[j] = col[i-1];
	}

	PermutedSymbols psym = new PermutedSymbols(size,
						   			outcol, outsymb);

	return psym;
    }

    // Access methods
	public int getSize(){return size;}
	public int getCol(int n){return col[n];}
	public int getSymb(int n){return symb[n];}



    public void drawSymbols(int row, int column, Graphics g, Font f){
	// Method to draw symbols.

	g.setFont(f);
	int fsize = f.getSize();

	// Each letter steps right by the font size: at 14, x is column, column+14, column+28.
	for(int j = 0; j < size; j++){

	    g.setColor(colour[getCol(j)]);
	    g.drawString(fig[getSymb(j)].toString(),
			 column + j*fsize, row);
	}
    }

    // Method sets up initial colours
    public void colours(){
	colour[0] = new Color(0,0,255);
	colour[1] = new Color(255,0,0);
	colour[2] = new Color(0,144,0);
	colour[3] = new Color(0,0,0);
	colour[4] = new Color(255,0,255);
	colour[5] = new Color(0,255,255);
	colour[6] = new Color(240,240,0);
	colour[7] = new Color(0,0,144);
	colour[8] = new Color(0,255,0);
	colour[9] = new Color(128,0,0);
	colour[10] = new Color(144,0,144);
	colour[11] = new Color(144,144,0);
	colour[12] = new Color(0,144,144);
	colour[13] = new Color(128,128,128);
	colour[14] = new Color(144,0,64);
	colour[15] = new Color(0,96,96);
	colour[16] = new Color(120,168,255);
	colour[17] = new Color(255,128,0);
	colour[18] = new Color(128,255,0);
	colour[19] = new Color(96,0,144);
    }


    public void setSymbols(){
	// Creates symbols.
	for(int i=0; i<9; i++){
	    // 65 is 'A', so fig holds A to I.
	    fig[i] = new Character((char) (65 + i));
	}
    }

}
