package lxkj.com.o2o.ui.activity;

/**
 * The same player for videos shot in landscape; the manifest keeps this activity in landscape.
 */
public class VideoPlayLandscapeActivity extends VideoPlayPortraitActivity {
}
