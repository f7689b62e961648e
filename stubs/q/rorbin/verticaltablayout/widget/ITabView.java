package q.rorbin.verticaltablayout.widget;

/** Stand-in for VerticalTabLayout's tab description (see {@code VerticalTabLayout}): a tab's title, text size and colours. */
public interface ITabView {
    /**
     * TabBadge and TabIcon are empty here, while the library's carry badge and icon settings with
     * builders.
     */
    class TabBadge {
    }

    class TabIcon {
    }

    class TabTitle {
        String content = "";
        int textSize = 14;
        int selectedColor;
        int normalColor;

        public static class Builder {
            private final TabTitle title = new TabTitle();

            public Builder setContent(String content) {
                title.content = content;
                return this;
            }

            public Builder setTextSize(int sp) {
                title.textSize = sp;
                return this;
            }

            public Builder setTextColor(int selectedColor, int normalColor) {
                title.selectedColor = selectedColor;
                title.normalColor = normalColor;
                return this;
            }

            public TabTitle build() {
                return title;
            }
        }
    }
}
