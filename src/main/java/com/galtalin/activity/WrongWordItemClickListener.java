/*
 * Asks before deleting one wrong word. A tapped row's answer is shown in a confirm dialog, and the
 * delete listener reads the repository and loader kept here once the user confirms.
 */
package com.galtalin.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alnora.listing.ListLoader;
import com.alnora.view.dialog.ConfirmDialog;
import com.galtalin.R;
import com.galtalin.data.WrongWordRepository;

import org.json.JSONObject;

final class WrongWordItemClickListener implements AdapterView.OnItemClickListener {
    final MoreWrongWordsActivity activity;
    final ListView listView;
    final WrongWordRepository wrongWords;
    final ListLoader wordsReloader;

    WrongWordItemClickListener(MoreWrongWordsActivity activity, ListView listView,
            WrongWordRepository wrongWords, ListLoader wordsReloader) {
        this.activity = activity;
        this.listView = listView;
        this.wrongWords = wrongWords;
        this.wordsReloader = wordsReloader;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ListAdapter adapter = listView.getAdapter();
        // The row is read from the list view's adapter at the tapped position. Its "answer" text
        // is both shown in the message and passed for removal, so a row without it passes an empty
        // string.
        final JSONObject word = (JSONObject) adapter.getItem(position);
        final String answer = word.optString("answer");
        final String alertMsg = String.format(activity.getString(R.string.delete_wrong_words_content),
                answer);
        ConfirmDialog.show("delete_word", activity.getFragmentManager(),
                activity.getString(R.string.delete_wrong_words_title), alertMsg,
                new DeleteWordConfirmListener(this, answer));
    }
}
