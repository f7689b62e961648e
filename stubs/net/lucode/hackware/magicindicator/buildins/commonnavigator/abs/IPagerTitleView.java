package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** Stand-in for MagicIndicator's tab title (see {@code MagicIndicator}). */
public interface IPagerTitleView {
    /**
     * Lacks MagicIndicator's onEnter and onLeave scroll callbacks.
     */
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
