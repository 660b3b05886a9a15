package com.galtalin.data;

import com.alnora.database.Condition;
import com.alnora.database.Database;
import com.alnora.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Repository for wrong word practice database operations.
 */
public final class WrongWordRepository extends BaseRepository {

    public WrongWordRepository(Database database) {
        super(database);
    }

    /**
     * Gets the count of saved wrong words.
     */
    public final int getWrongWordCount() {
        return database.count("wrong_word");
    }

    /**
     * Adds a wrong word to the saved list.
     *
     * @param answer The answer word
     * @param recognized The recognized (incorrect) word
     * @return The row ID, or -1 if already exists
     */
    public final long addWrongWord(String[] answer, String[] recognized) {
        // Entries are keyed by the joined answer, e.g. {"a","b"} becomes "ab".
        String answerString = StringUtils.join(answer, "");
        long id;

        // A repeated answer is not inserted and returns -1, so the recognized text from the first
        // insert is kept.
        if (database.count("wrong_word", new Condition[]{new Condition("answer", answerString)}) > 0) {
            id = -1;
        } else {
            String recognizedString = StringUtils.join(recognized, "");
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("answer", answerString);
                jsonObject.put("recognized", recognizedString);
                id = database.insert("wrong_word", jsonObject);
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
        }

        return id;
    }

    /**
     * Removes a wrong word by answer.
     */
    public final void removeWrongWord(String answer) {
        // The answer must match the joined string that addWrongWord stored.
        database.delete("wrong_word", new Condition[]{new Condition("answer", answer)});
    }

    /**
     * Clears all wrong words.
     */
    public final void clearWrongWords() {
        database.delete("wrong_word");
    }
}
