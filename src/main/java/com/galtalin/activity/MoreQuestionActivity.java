/*
 * Shows a paged list of questions fetched from /questions, binding each row's answer text into the
 * item layout and passing rows to QuestionItemBinder. Nothing is loaded when the network check
 * fails.
 */
package com.galtalin.activity;

import android.os.Bundle;
import android.view.View;

import com.alnora.AwtApplication;
import com.alnora.AwtFragmentActivity;
import com.alnora.binding.ListBinder;
import com.alnora.converter.BinderRegistry;
import com.alnora.listing.ListPagingLoader;
import com.alnora.network.UrlUtils;
import com.galtalin.R;

public class MoreQuestionActivity extends AwtFragmentActivity {

    @Override
    public void btnBack(View view) {
        super.btnBack(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.more_question);

        if (this.checkNetwork()) {
            // Init question list

            ListPagingLoader listLoader = new ListPagingLoader("/questions", this,
                    this.findViewById(R.id.question_list), new ListBinder(R.layout.question_item,
                    new BinderRegistry[] {
                        new BinderRegistry(R.id.answer, "answer", "text")
                    }), new QuestionItemBinder(this));
            // The app's default request parameters and the loading image are given to the loader
            // before load is called.
            listLoader.setItems(UrlUtils.defaultParams((AwtApplication) this.getApplication()));
            listLoader.setImageView(this.findViewById(R.id.loading));
            listLoader.load();
        }
    }
}
