package net.lucode.hackware.magicindicator.abs;

/** Stand-in for MagicIndicator's navigator interface (see {@code MagicIndicator}). */
public interface IPagerNavigator {
    /**
     * Only these two; the library's interface also has scroll, detach and data-change callbacks.
     */
    void onAttachToMagicIndicator();

    void onPageSelected(int position);
}
