package ui.styles;

public final class StyleableIds {
    public static final int[] attrIdsSingle =
            new int[] {
                    2130968666
            };

    public static final int[] attrIdsFirstGroup =
            new int[] {
                    2130968668,
                    2130968671,
                    2130968672,
                    2130968673,
                    2130968674,
                    2130968675,
                    2130968676,
                    2130968677,
                    2130968678,
                    2130968679,
                    2130968680,
                    2130968681,
                    2130968682
            };

    public static final int[] attrIdsSecondGroup =
            new int[] {
                    2130969242,
                    2130969243,
                    2130969244,
                    2130969245,
                    2130969246,
                    2130969247,
                    2130969248,
                    2130969249,
                    2130969250,
                    2130969251,
                    2130969252,
                    2130969253,
                    2130969254
            };

    public static final int[] attrIdsThirdGroup =
            new int[] {
                    2130969452,
                    2130969453,
                    2130969454,
                    2130969455,
                    2130969456,
                    2130969457,
                    2130969458,
                    2130969459,
                    2130969460,
                    2130969461,
                    2130969462,
                    2130969463,
                    2130969464,
                    2130969465,
                    2130969466
            };

    public static final int[] attrIdsFourthGroup =
            new int[] {2130968650, 2130968980, 2130969078,
                    2130969344, 2130969345};
}
