/*
 * Drives the Generator page inside MainActivity: selects a method radio button, taps generate and
 * reads the five numbers shown, then checks them against the draws served by the local results
 * server. Other tests cover leaving right after a press, predicting with no stored draws, and the
 * win history card that setNumbers fills.
 */
package com.valrotia.fantasyfivegenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

public class GeneratorTest extends AppTest {

    private static final int[] NUMBERS = {R.id.number1, R.id.number2, R.id.number3, R.id.number4, R.id.number5};

    private MainActivity activity;

    /**
     * Clicks the radio button with the given id, taps generate and idles, then parses the five
     * text views in order; non-numeric text would make parseInt throw.
     */
    private int[] generate(int method) {
        RadioButton button = view(activity, Generator.class, method);
        button.performClick();
        tap(view(activity, Generator.class, R.id.generateBtn));
        int[] numbers = new int[5];
        for (int i = 0; i < 5; i++) {
            numbers[i] = Integer.parseInt(((TextView) view(activity, Generator.class, NUMBERS[i])).getText().toString());
        }
        return numbers;
    }

    @Test
    public void eachMethodGeneratesFiveNumbersAndShowsItsHelp() throws Exception {
        serve("1,3,8,12,20,31,2026-12-01\n2,1,9,13,22,35,2026-12-02\n");
        activity = start();

        assertAscending(generate(R.id.randomradiobutton), 39);

        int[] compare = generate(R.id.compareradiobutton);
        assertFalse(((RadioButton) view(activity, Generator.class, R.id.randomradiobutton)).isChecked());
        assertEquals(activity.getString(R.string.compate_method_description),
                ((TextView) view(activity, Generator.class, R.id.generatorMethodHelpText)).getText().toString());
        // Each position has its own band, checked one by one, for example the third number must
        // lie between 15 and 23.
        int[][] bands = {{1, 7}, {9, 13}, {15, 23}, {25, 29}, {31, 38}};
        for (int i = 0; i < 5; i++) {
            assertTrue(Arrays.toString(compare), compare[i] >= bands[i][0] && compare[i] <= bands[i][1]);
        }

        int[] predict = generate(R.id.predictradiobutton);
        assertFalse(((RadioButton) view(activity, Generator.class, R.id.compareradiobutton)).isChecked());
        assertAscending(predict, 39);
        // The ten numbers of the two served draws; every predicted number must be one of them.
        List<Integer> drawn = Arrays.asList(3, 8, 12, 20, 31, 1, 9, 13, 22, 35);
        for (int number : predict) {
            assertTrue(Arrays.toString(predict), drawn.contains(number));
        }
        assertNull(lastDialogTitle());
    }

    @Test
    public void leavingWhileTheNumbersTurnDoesNotCrash() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        activity = controller.get();
        // press skips the idle, so what the tap starts is still pending when the activity is
        // destroyed; the test passes when the later idle throws nothing.
        press(view(activity, Generator.class, R.id.generateBtn));
        controller.pause().stop().destroy();
        idle();
    }

    @Test
    public void predictWithNoStoredDrawsOpensTheErrorDialog() {
        activity = start();
        // No server runs here, so the download fails and predict has no draws to use.
        generate(R.id.predictradiobutton);
        assertEquals("Error", lastDialogTitle());
    }

    @Test
    public void winHistoryListsDrawsHitByFourNumbersOrMore() throws Exception {
        serve("1,3,8,12,20,31,2026-12-01\n");
        activity = start();
        Generator generator = (Generator) activity.getSupportFragmentManager().getFragments().get(0);
        View card = view(activity, Generator.class, R.id.generatedNumberWinsLayout);

        // Against the one draw 3 8 12 20 31 this play matches four numbers, so the card shows and
        // its text must hold 4+0 and the draw's date.
        generator.setNumbers(new Play(3, 8, 12, 20, 33));
        idle();
        assertEquals(View.VISIBLE, card.getVisibility());
        String wins = ((TextView) view(activity, Generator.class, R.id.generatedNumberWins)).getText().toString();
        assertTrue(wins, wins.contains("4+0") && wins.contains("2026-12-01"));

        // Changing 20 to 21 leaves three matches, below four, so the card hides.
        generator.setNumbers(new Play(3, 8, 12, 21, 33));
        idle();
        assertEquals(View.GONE, card.getVisibility());
    }
}
