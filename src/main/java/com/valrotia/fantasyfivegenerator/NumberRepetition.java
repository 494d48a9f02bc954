/*
 * Pairs a number with its repetition count and offers String forms of both for display; the values
 * are fixed by the constructor since there are no setters.
 */
package com.valrotia.fantasyfivegenerator;

// Class for repetitions
public class NumberRepetition {

    private Integer number;
    private Integer repetition;


    // Constructor
    public NumberRepetition (Integer number, Integer repetition) {
        this.number = number;
        this.repetition = repetition;
    }

    public Integer getNumber() {
        return number;
    }
    /**
     * String.valueOf picks its Object overload for an Integer, so a null number yields the text
     * "null" instead of throwing.
     */
    public String getNumberToString() {
        return String.valueOf(number);
    }

    public Integer getRepetition() {
        return repetition;
    }
    public String getRepetitionToString() {
        return String.valueOf(repetition);
    }

} // End of class
