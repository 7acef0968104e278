package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.io.File;

/**
 * Plain stand-in for the PDF renderer view, which is not rebuilt here: it draws nothing, and
 * load() only keeps the file as the view's tag.
 */
public class PDFView extends View {

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public class Configurator {
        private final File mFile;

        Configurator(File file) {
            mFile = file;
        }

        public void load() {
            setTag(mFile);
        }
    }
}
