/*
 * Checks the wrong-word list that WrongWordRepository keeps. addWrongWord returns -1 for an answer
 * already listed, an entry is removed by its answer characters joined into one string, and
 * clearWrongWords empties the list.
 */
package com.galtalin.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galtalin.TxApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = TxApplication.class)
public class WrongWordsTest {

    @Test
    public void wrongWordsAreAddedOnceRemovedAndCleared() {
        WrongWordRepository words = ((TxApplication) RuntimeEnvironment.getApplication()).getWrongWordDb();
        // The first array holds the answer's characters and the second holds what was recognized
        // for each of them.
        assertTrue(words.addWrongWord(new String[] { "大", "人" }, new String[] { "太", "入" }) != -1);
        // The same answer with different recognized characters still counts as a duplicate, so the
        // add is refused.
        assertEquals(-1, words.addWrongWord(new String[] { "大", "人" }, new String[] { "大", "入" }));
        assertTrue(words.addWrongWord(new String[] { "山" }, new String[] { "出" }) != -1);
        assertEquals(2, words.getWrongWordCount());

        // Removal takes the answer characters joined into one string, so this call removes only
        // the first entry.
        words.removeWrongWord("大人");
        assertEquals(1, words.getWrongWordCount());
        words.clearWrongWords();
        assertEquals(0, words.getWrongWordCount());
    }
}
