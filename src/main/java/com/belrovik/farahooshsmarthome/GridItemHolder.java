/*
 * Caches a grid tile's icon and caption views so GridAdapter can reuse them.
 */
package com.belrovik.farahooshsmarthome;

import android.widget.ImageView;
import android.widget.TextView;

final class GridItemHolder {
    public ImageView icon;
    public TextView letter;
}
