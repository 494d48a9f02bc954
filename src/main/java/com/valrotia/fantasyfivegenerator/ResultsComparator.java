/*
 * Pairs a number with how many times it appeared. Its natural order is ascending by number, while
 * Repetitions sorts these pairs with its own comparator on times.
 */
package com.valrotia.fantasyfivegenerator;

public class ResultsComparator implements Comparable<ResultsComparator> {
    int number;
    int times;

    public ResultsComparator(int number, int times) {
        this.number = number;
        this.times = times;
    }

    public Integer getNumber() {
        return number;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public Integer getTimes() {
        return times;
    }

    public void setTimes(Integer times) {
        this.times = times;
    }

    @Override
    public int compareTo(ResultsComparator nC) {
        return getNumber().compareTo(nC.getNumber());
    }
}
