/*
 * Besides the delayed answer, the stub draws each ad itself as a coloured TextView; a full-screen
 * one removes itself from the activity before its tap callback runs.
 */
package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.*;
import android.view.*;
import android.widget.TextView;

import java.util.function.*;

/**
 * Stand-in for the Xiaomi ad loader (no SDK in this build): a load answers on the main looper after
 * LOAD_TIME_MS with one ad, or an error for an empty placement id.
 */
public class MMAdLoader<A> {
    public static final int ERROR_EMPTY_PLACEMENT_ID = 40001;
    public static final long LOAD_TIME_MS = 300;
    public boolean isLoading;
    private final Context mContext;
    private final String mPlacementId;

    public MMAdLoader(Context context, String placementId) {
        mContext = context;
        mPlacementId = placementId;
    }

    public void load(Function<Context, A> adFactory, Consumer<A> onLoaded, Consumer<MMAdError> onError) {
        isLoading = true;
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            isLoading = false;
            if (mPlacementId == null || mPlacementId.isEmpty()) {
                onError.accept(new MMAdError(ERROR_EMPTY_PLACEMENT_ID, "empty placement id"));
            } else {
                onLoaded.accept(adFactory.apply(mContext));
            }
        }, LOAD_TIME_MS);
    }

    public static TextView placeholder(Context context, String word, int color, View.OnClickListener onTap) {
        TextView view = new TextView(context);
        view.setText(word);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(color);
        view.setOnClickListener(onTap);
        return view;
    }

    public static void showFullScreen(Context context, String word, int color, Runnable onTap) {
        ((Activity) context).addContentView(placeholder(context, word, color, view -> {
            remove(view);
            onTap.run();
        }), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public static void remove(View view) {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
