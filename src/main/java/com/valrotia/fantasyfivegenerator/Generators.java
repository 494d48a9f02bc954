/*
 * Builds five-number plays in three ways: uniform random picks from 1 to 39, one pick from each of
 * five fixed ascending bands, and a prediction that takes each position's number from a randomly
 * chosen past result. Each method returns a Play with its numbers in ascending order. The random
 * and predicted plays are marked with setValid(false) when any number repeats. One Random field
 * serves every method, so each call advances the same sequence.
 */
package com.valrotia.fantasyfivegenerator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Random;

// Class for generators
public class Generators {

    /**
     * One generator per Generators instance; every nextInt call below draws from it.
     */
    private Random rand = new Random();

    // Random numbers generator
    public Play randomNumbers() {
        int[] numberArray = new int[5];
        ArrayList<Integer> numberList = new ArrayList<>();
        // nextInt(39) yields 0..38, so adding 1 gives 1..39; the five draws are independent, so
        // repeats such as 7 and 7 can occur.
        numberList.add(rand.nextInt(39) + 1);
        numberList.add(rand.nextInt(39) + 1);
        numberList.add(rand.nextInt(39) + 1);
        numberList.add(rand.nextInt(39) + 1);
        numberList.add(rand.nextInt(39) + 1);
        Collections.sort(numberList);
        // The array gets the same sorted values so the loop below can scan it for repeats.
        numberArray[0] = numberList.get(0);
        numberArray[1] = numberList.get(1);
        numberArray[2] = numberList.get(2);
        numberArray[3] = numberList.get(3);
        numberArray[4] = numberList.get(4);
        Arrays.sort(numberArray);

        Play play = new Play(numberList.get(0), numberList.get(1), numberList.get(2), numberList.get(3), numberList.get(4));
        // Check is valid
        for(int x = 1; x < 5; x++) {
            // After sorting, equal numbers sit next to each other, so comparing each element with
            // the one before finds every repeat; for 3, 12, 12, 30, 38 the check fires at x = 2.
            if(numberArray[x] == numberArray[x-1]) {
                play.setValid(false);
            }
        }
        return play;
    } // end of function


    // Compare numbers generator
    public Play compareNumbers() {
        // The five bands do not overlap and rise strictly, so the numbers are already distinct and
        // ascending, and this method needs no sort and no validity check.
        int number1 = rand.nextInt(7) + 1; // 1-7
        int number2 = rand.nextInt(5) + 9; // 9-13
        int number3 = rand.nextInt(9) + 15; // 15-23
        int number4 = rand.nextInt(5) + 25; // 25-29
        int number5 = rand.nextInt(8) + 31; // 31-38
        return new Play(number1, number2, number3, number4, number5);
    } // end of function


    // Regular predict
    public Play predict(ArrayList<Result> results) {
        // results must hold at least one entry, because Random.nextInt(0) throws
        // IllegalArgumentException. Each of the five positions draws its own index, so the numbers
        // can come from up to five different past results.
        ArrayList<Integer> predictionList = new ArrayList<>();
        int[] predictionArray = new int[5];

        // Initialate rand for each set
        int set1Rand = rand.nextInt(results.size());
        int set2Rand = rand.nextInt(results.size());
        int set3Rand = rand.nextInt(results.size());
        int set4Rand = rand.nextInt(results.size());
        int set5Rand = rand.nextInt(results.size());

        // Initialize sets
        predictionArray[0] = results.get(set1Rand).getResultNumber1();
        // Slot i takes the i-th number of its chosen result; with indexes 4, 0, 4, 2, 1, slots 1
        // and 3 both read from results.get(4).
        predictionArray[1] = results.get(set2Rand).getResultNumber2();
        predictionArray[2] = results.get(set3Rand).getResultNumber3();
        predictionArray[3] = results.get(set4Rand).getResultNumber4();
        predictionArray[4] = results.get(set5Rand).getResultNumber5();
        predictionList.add(predictionArray[0]);
        predictionList.add(predictionArray[1]);
        predictionList.add(predictionArray[2]);
        predictionList.add(predictionArray[3]);
        predictionList.add(predictionArray[4]);

        // Display predicted number order
        Collections.sort(predictionList);

        // Built from the sorted list, so the numbers come out ascending whichever slot they came
        // from.
        Play play = new Play(predictionList.get(0), predictionList.get(1), predictionList.get(2), predictionList.get(3), predictionList.get(4));

        // The array is sorted on its own so the neighbour comparison below can find repeats, which
        // happen when two slots pull the same value from different results.
        Arrays.sort(predictionArray);
        // Check is valid
        for(int x = 1; x < 5; x++) {
            if(predictionArray[x] == predictionArray[x-1]) {
                play.setValid(false);
            }
        }
        return play;
    } // end of function

} // End of class
