/*
 * Holds one result as five strings fixed in the constructor. Every field is final and there are no
 * setters, so an instance never changes after it is created.
 */
package com.valrotia.fantasyfivegenerator;

// Class for results
public class NumberResult {

    // Declarations
    private final String resultId;
    /**
     * Values are stored exactly as passed, with no parsing, trimming or null checks.
     */
    private final String total;
    private final String primary;
    private final String secondary;
    private final String resultTime;


    // Constructor
    public NumberResult(String resultId, String total, String primary, String secondary, String resultTime) {
        this.resultId = resultId;
        this.total = total;
        this.primary = primary;
        this.secondary = secondary;
        this.resultTime = resultTime;
    }

    public String getResultId() {
        return resultId;
    }
    public String getTotal() {
        return total;
    }
    public String getPrimary() {
        return primary;
    }
    public String getSecondary() {
        return secondary;
    }
    public String getResultTime() {
        return resultTime;
    }


} // end of class
