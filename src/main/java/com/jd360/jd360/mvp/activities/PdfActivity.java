/*
 * Screen that shows a PDF file under a title. It reads both from the opening intent in initData
 * and uses no presenter.
 */
package com.jd360.jd360.mvp.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.jd360.jd360.R;
import com.jd360.jd360.base.BaseActivity;
import com.jd360.jd360.component.ApplicationComponent;

import java.io.File;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Shows the title and the PDF file that the opener names in the extras "title" and "pdf".
 */
public class PdfActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.pdfViews)
    PDFView pdfViews;

    /**
     * Injects nothing, so mPresenter stays null and BaseActivity skips attachView.
     */
    @Override
    public void initInjector(ApplicationComponent appComponent) {
    }

    @Override
    public void initData() {
        tvTitle.setText(getIntent().getStringExtra("title"));
        // A missing "pdf" extra makes new File(null) throw a NullPointerException.
        pdfViews.fromFile(new File(getIntent().getStringExtra("pdf"))).load();
    }

    @Override
    public void bindView(View inflate, Bundle bundle) {
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_pdf;
    }

    @Override
    public void onRetry() {
    }

    /**
     * The back icon closes the screen.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
