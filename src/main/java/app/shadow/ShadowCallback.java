package app.shadow;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;
import androidx.annotation.Px;

/**
 * 阴影回调
 */
public interface ShadowCallback {
    /** 设置填充 */
    void setDrawable(@Nullable Drawable drawable);
    /** 设置边距 */
    void setPadding(@Px int left, @Px int top, @Px int right, @Px int bottom);
    /** 是否开启阴影绘制 */
    boolean isShadowEnabled();
}
