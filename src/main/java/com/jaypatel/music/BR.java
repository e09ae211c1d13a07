/*
 * Holds the int id of each bindable property, which bindings use to say which property changed.
 * The ids run without gaps from 0 to 58, and after _all they follow the alphabetical order of the
 * names. DataBinderMapper.convertBrIdToString turns an id back into its field name by reflection,
 * so each value must stay unique for that lookup to give one answer.
 */
package com.jaypatel.music;

/**
 * Ids of the bindable properties, as the data-binding compiler numbers them.
 */
public class BR {
    /**
     * Id 0 is set apart from the named properties. A change reported with it is taken to mean
     * every property, not one, and the named ids start at 1 so none of them can be mistaken for
     * it.
     */
    public static final int _all = 0;
    public static final int adapter = 1;
    public static final int albumName = 2;
    public static final int artistName = 3;
    public static final int artworkViewModel = 4;
    public static final int bottomSheetCallback = 5;
    public static final int chosenBySelection = 6;
    public static final int contentStatusBarHeight = 7;
    public static final int detail = 8;
    public static final int fabMenuItems = 9;
    public static final int fabVisible = 10;
    public static final int fieldPrompt = 11;
    public static final int gesturesEnabled = 12;
    public static final int heroImage = 13;
    public static final int heroImageHeight = 14;
    public static final int itemDecorations = 15;
    public static final int layoutManager = 16;
    public static final int libraryRefreshing = 17;
    public static final int mainContentVisibillity = 18;
    public static final int matchAllRules = 19;
    public static final int miniplayerAlpha = 20;
    public static final int miniplayerClickListener = 21;
    public static final int miniplayerHeight = 22;
    public static final int miniplayerVisibility = 23;
    public static final int nowPlayingArtwork = 24;
    public static final int nowPlayingContentBackground = 25;
    public static final int nowPlayingContentVisibility = 26;
    public static final int nowPlayingIndicatorVisibility = 27;
    public static final int page = 28;
    public static final int pagerAdapter = 29;
    public static final int playlistName = 30;
    public static final int playlistNameError = 31;
    public static final int positionVisibility = 32;
    public static final int refreshIndicatorColors = 33;
    public static final int scrollPosition = 34;
    public static final int seekBarHeadAnimation = 35;
    public static final int seekBarHeadMarginLeft = 36;
    public static final int seekBarHeadVisibility = 37;
    public static final int seekbarEnabled = 38;
    public static final int selectedFilter = 39;
    public static final int selectedType = 40;
    public static final int selectedValue = 41;
    public static final int songArtist = 42;
    public static final int songCap = 43;
    public static final int songCountCapped = 44;
    public static final int songDuration = 45;
    public static final int songTitle = 46;
    public static final int statusBarHeight = 47;
    public static final int tapIndicator = 48;
    public static final int title = 49;
    public static final int togglePlayIcon = 50;
    public static final int toolbarAlpha = 51;
    public static final int toolbarExpanded = 52;
    public static final int valueAdapter = 53;
    public static final int valuePrompt = 54;
    public static final int valueSpinnerVisibility = 55;
    public static final int valueText = 56;
    public static final int valueTextVisibility = 57;
    /**
     * Highest id in use. A new property would take the next free number unless the whole list is
     * renumbered to stay in alphabetical order.
     */
    public static final int viewModel = 58;
}
