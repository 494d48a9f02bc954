/*
 * Holds one stored draw: a database id, five numbers and a time string. The numbers are exposed
 * both as Integers for counting and as strings for display.
 */
package com.valrotia.fantasyfivegenerator;

public class Result {

    private Integer resultId; // Database result ID
    private Integer resultNumber1, resultNumber2, resultNumber3, resultNumber4, resultNumber5;
    private String resultTime;

    /**
     * Values are stored as given; nothing checks or orders the five numbers.
     */
    public Result(Integer resultId, Integer resultNumber1, Integer resultNumber2, Integer resultNumber3, Integer resultNumber4, Integer resultNumber5, String resultTime) {
        this.resultId = resultId;
        this.resultNumber1 = resultNumber1;
        this.resultNumber2 = resultNumber2;
        this.resultNumber3 = resultNumber3;
        this.resultNumber4 = resultNumber4;
        this.resultNumber5 = resultNumber5;
        this.resultTime = resultTime;
    }


    Integer getResultId() {
        return resultId;
    }

    Integer getResultNumber1() {
        return resultNumber1;
    }

    /**
     * String.valueOf receives an Integer here, so it resolves to the Object overload, and a null
     * number becomes the text "null" instead of throwing.
     */
    String getResultNumber1ToString() {
        return String.valueOf(resultNumber1);
    }

    Integer getResultNumber2() {
        return resultNumber2;
    }

    String getResultNumber2ToString() {
        return String.valueOf(resultNumber2);
    }

    Integer getResultNumber3() {
        return resultNumber3;
    }

    String getResultNumber3ToString() {
        return String.valueOf(resultNumber3);
    }

    Integer getResultNumber4() {
        return resultNumber4;
    }

    String getResultNumber4ToString() {
        return String.valueOf(resultNumber4);
    }

    Integer getResultNumber5() {
        return resultNumber5;
    }

    String getResultNumber5ToString() {
        return String.valueOf(resultNumber5);
    }

    String getResultTime() {
        return resultTime;
    }
}
