// Stands in for the reflow-animator library's bounds calculator: where a text view sits for the animation.
package com.shazam.android.widget.text.reflow;

import android.graphics.Rect;
import android.widget.TextView;

public interface BoundsCalculator {
    Rect b(TextView view);
}
