package com.brivotro.timeclock.multiple.clock.Svg;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;
import android.view.View;
import android.widget.ImageView;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

/**
 * Loads the flags, SVG images on the web, into ImageViews. One shared loader serves every caller,
 * which sets the context and the placeholders before each load.
 */
public class SvgLoader {

    private static SvgLoader loader;
    private Context context;
    private int loading, error;

    public static SvgLoader pluck() {
        if (loader == null) {
            loader = new SvgLoader();
        }
        return loader;
    }

    public SvgLoader with(Context context) {
        this.context = context;
        return this;
    }

    public SvgLoader setPlaceHolder(int loading, int error) {
        this.loading = loading;
        this.error = error;
        return this;
    }

    /**
     * Shows the loading placeholder, then the SVG fetched from url, or the error placeholder when
     * there is no url or the fetch or the parse fails. A reused row's ImageView takes only the
     * result of its latest url.
     */
    public void load(final String url, final ImageView imageView) {
        final int errorPlaceHolder = error;
        imageView.setImageResource(loading);
        imageView.setTag(url);
        if (url == null) {
            imageView.setImageResource(errorPlaceHolder);
            return;
        }
        // A PictureDrawable draws only in software.
        imageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        Ion.with(context).load(url).asString()
                .setCallback(new FutureCallback<String>() {
                    @Override
                    public void onCompleted(Exception e, String result) {
                        if (!url.equals(imageView.getTag())) {
                            return;
                        }
                        if (e == null) {
                            try {
                                SVG svg = SVG.getFromString(result);
                                imageView.setImageDrawable(new PictureDrawable(svg.renderToPicture()));
                                return;
                            } catch (SVGParseException parseFailure) {
                                parseFailure.printStackTrace();
                            }
                        }
                        imageView.setImageResource(errorPlaceHolder);
                    }
                });
    }
}
