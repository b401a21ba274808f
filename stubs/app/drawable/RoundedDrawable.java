// Stands in for react-native-navigation's IconBackgroundDrawable: an icon centred on a rounded
// background.
package app.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import app.option.IntResolver;

public class RoundedDrawable extends Drawable {
    public final Drawable icon;
    private final IntResolver cornerRadius;
    private final int width;
    private final int height;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RoundedDrawable(Drawable icon, IntResolver cornerRadius, int width, int height, Integer iconColor, Integer backgroundColor) {
        this.icon = icon;
        this.cornerRadius = cornerRadius;
        this.width = width;
        this.height = height;
        if (iconColor != null) {
            icon.setColorFilter(new PorterDuffColorFilter(iconColor, PorterDuff.Mode.SRC_IN));
        }
        paint.setColor(backgroundColor != null ? backgroundColor : 0);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float radius = cornerRadius.resolve(0);
        canvas.drawRoundRect(new RectF(bounds), radius, radius, paint);
        int left = bounds.left + (bounds.width() - icon.getIntrinsicWidth()) / 2;
        int top = bounds.top + (bounds.height() - icon.getIntrinsicHeight()) / 2;
        icon.setBounds(left, top, left + icon.getIntrinsicWidth(), top + icon.getIntrinsicHeight());
        icon.draw(canvas);
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        icon.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        icon.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
