/*
 * A plain FrameLayout subclass whose two-argument constructor lets layouts inflate it from XML
 * with attributes.
 */
package videocall.beautygirls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The slot of the layouts where a native ad is shown.
 */
public class TemplateView extends FrameLayout {

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
