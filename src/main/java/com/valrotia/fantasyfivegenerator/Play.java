/*
 * Holds one play of five primary numbers, fixed at construction and only read back, plus a
 * validity flag that starts true and can be cleared later so that callers checking isValid() can
 * discard the play.
 */
package com.valrotia.fantasyfivegenerator;

public class Play {

    private int primary_1;
    private int primary_2;
    private int primary_3;
    private int primary_4;
    private int primary_5;

    // Play validity
    private boolean valid = true;

    // Constructor
    Play(int primary_1, int primary_2, int primary_3, int primary_4, int primary_5){
        this.primary_1 = primary_1;
        this.primary_2 = primary_2;
        this.primary_3 = primary_3;
        this.primary_4 = primary_4;
        this.primary_5 = primary_5;
    }

    /**
     * The only mutator; the constructor leaves validity true.
     */
    public void setValid(boolean valid){
        this.valid = valid;
    }

    public boolean isValid() {
        return valid;
    }

    public int getPrimary_1() {
        return primary_1;
    }

    public int getPrimary_2() {
        return primary_2;
    }

    public int getPrimary_3() {
        return primary_3;
    }

    public int getPrimary_4() {
        return primary_4;
    }

    public int getPrimary_5() {
        return primary_5;
    }
}
