/*
 * Lets a caller fetch CardView items by position, with a count and a base elevation.
 */
package com.brataro.community.card;

import android.support.v7.widget.CardView;

public interface CardAdapter {

    int MAX_ELEVATION_FACTOR = 6;

    float getBaseElevation();

    CardView getCardViewAt(int position);

    int getCount();
}
