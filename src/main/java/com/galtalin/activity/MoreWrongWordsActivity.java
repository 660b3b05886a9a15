/*
 * Lists the words the user got wrong, read from the local wrong_word table, or shows an empty tip
 * when there are none. In the list case, the item-click listener and the clear listener both
 * receive the repository and the same list loader, and the clear listener also serves the clear
 * container.
 */
package com.galtalin.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alnora.AwtFragmentActivity;
import com.alnora.binding.ListBinder;
import com.alnora.converter.BinderRegistry;
import com.alnora.listing.ListLoader;
import com.galtalin.R;
import com.galtalin.TxApplication;
import com.galtalin.data.WrongWordRepository;

public class MoreWrongWordsActivity extends AwtFragmentActivity {

    @Override
    public void btnBack(View view) {
        super.btnBack(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.more_wrong_words);

        TxApplication application = (TxApplication) this.getApplication();
        WrongWordRepository wrongWordRepository = application.getWrongWordDb();

        View clearContainer = this.findViewById(R.id.clear_container);

        // With zero wrong words, the header, separator and clear area are hidden with INVISIBLE,
        // which keeps their layout space. The empty tip is then shown with the same steps as
        // MainActivity.showEmptyTip, done inline here.
        if (wrongWordRepository.getWrongWordCount() == 0) {
            this.findViewById(R.id.table_header).setVisibility(View.INVISIBLE);
            this.findViewById(R.id.separator).setVisibility(View.INVISIBLE);
            clearContainer.setVisibility(View.INVISIBLE);

            this.findViewById(R.id.no_data).setVisibility(View.VISIBLE);
            ((TextView) this.findViewById(R.id.tips_title)).setText(this.getString(R.string.no_wrong_word_title));
            ((TextView) this.findViewById(R.id.tips_content)).setText(this.getString(R.string.no_wrong_word_content));
        } else {
            // Each row binds the expected answer and the recognized text.
            ListView listView = this.findViewById(R.id.wrong_words_list);

            // setup wrong word list
            ListLoader listLoader = new ListLoader("wrong_word", this, application.getDatabase(), listView,
                    new ListBinder(R.layout.wrong_word_item, new BinderRegistry[] {
                        new BinderRegistry(R.id.answer, "answer", "text"),
                        new BinderRegistry(R.id.recognized, "recognized", "text")
                    }));

            // The list is filled before listeners that work on it are attached.
            listLoader.reload();
            listView.setOnItemClickListener(new WrongWordItemClickListener(this, listView, wrongWordRepository,
                    listLoader));

            // One listener instance serves both the button and its container, so a click on either
            // acts the same way.
            ClearWordsClickListener clearWordsClickListener = new ClearWordsClickListener(this,
                    wrongWordRepository, listLoader);

            // clear records
            this.findViewById(R.id.clear_button).setOnClickListener(clearWordsClickListener);
            clearContainer.setOnClickListener(clearWordsClickListener);
        }
    }
}
