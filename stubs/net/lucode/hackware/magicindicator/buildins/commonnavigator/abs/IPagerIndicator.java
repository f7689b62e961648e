package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

/** Stand-in for MagicIndicator's indicator (see {@code MagicIndicator}): marks the selected title. */
public interface IPagerIndicator {
    /**
     * MagicIndicator's takes the position index, not the title view.
     */
    void onPageSelected(View title);
}
