package com.kelin.photoselector;

public final class R {

    public static final class anim {
        public static final int anim_alpha_in_100 = 2130771982;
        public static final int anim_alpha_in_400 = 2130771983;
        public static final int anim_alpha_out_100 = 2130771984;
        public static final int anim_alpha_out_400 = 2130771985;
        public static final int anim_kelin_photo_selector_translate_y0_y100_300 = 2130771986;
        public static final int anim_kelin_photo_selector_translate_y100_y0_300 = 2130771987;

        private anim() {
        }
    }

    public static final class color {
        public static final int selector_kelin_photo_done_button_text = 2131100437;

        private color() {
        }
    }

    public static final class drawable {
        public static final int ic_kelin_photo_selector_album_indicator = 2131230950;
        public static final int ic_kelin_photo_selector_camera = 2131230951;
        public static final int ic_kelin_photo_selector_navigation_close = 2131230952;
        public static final int ic_kelin_photo_selector_play = 2131230953;
        public static final int ic_kelin_photo_selector_right_green = 2131230954;
        public static final int ic_kelin_photo_selector_video = 2131230955;
        public static final int image_placeholder = 2131230975;
        public static final int kelin_photo_selector_img_load_error = 2131230978;
        public static final int selector_kelin_photo_selector_checker_bg = 2131231067;
        public static final int selector_kelin_photo_selector_done_button_bg = 2131231068;
        public static final int selector_kelin_photo_selector_photo_mask = 2131231069;

        private drawable() {
        }
    }

    public static final class id {
        public static final int btnKelinPhotoSelectorDone = 2131361914;
        public static final int flKelinPhotoSelectorFragmentContainer = 2131362107;
        public static final int ivKelinPhotoSelectorAlbumChecker = 2131362171;
        public static final int ivKelinPhotoSelectorFinish = 2131362172;
        public static final int ivKelinPhotoSelectorGifView = 2131362173;
        public static final int ivKelinPhotoSelectorPhotoView = 2131362174;
        public static final int ivKelinPhotoSelectorPlayVideo = 2131362175;
        public static final int pbKelinPhotoSelectorProgress = 2131362344;
        public static final int pmKelinPhotoSelectorPhotoViewMask = 2131362351;
        public static final int ptKelinPhotoSelectorPhotoTargetView = 2131362361;
        public static final int pvKelinPhotoSelectorVideoPlayer = 2131362362;
        public static final int rlKelinPhotoSelectorAlbumName = 2131362383;
        public static final int rlKelinPhotoSelectorAlbums = 2131362384;
        public static final int rlKelinPhotoSelectorChecker = 2131362385;
        public static final int rlKelinPhotoSelectorToolbar = 2131362386;
        public static final int rvKelinPhotoSelectorPhotoListView = 2131362391;
        public static final int tvKelinPhotoSelectorAlbumName = 2131362512;
        public static final int tvKelinPhotoSelectorAlbumPath = 2131362513;
        public static final int tvKelinPhotoSelectorChecker = 2131362514;
        public static final int tvKelinPhotoSelectorCount = 2131362515;
        public static final int tvKelinPhotoSelectorIndicator = 2131362516;
        public static final int tvKelinPhotoSelectorModifiedDate = 2131362517;
        public static final int tvKelinPhotoSelectorPageTitle = 2131362518;
        public static final int tvKelinPhotoSelectorPreview = 2131362519;
        public static final int tvKelinPhotoSelectorReselect = 2131362520;
        public static final int tvKelinPhotoSelectorVideoDuration = 2131362521;
        public static final int vpKelinPhotoSelectorPager = 2131362560;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_kelin_photo_selector_photo_common = 2131558430;
        public static final int dialog_kelin_photo_selector_albums = 2131558454;
        public static final int dialog_kelin_photo_selector_progress = 2131558455;
        public static final int exo_player_control_view = 2131558459;
        public static final int fragment_kelin_photo_selector_album = 2131558477;
        public static final int fragment_kelin_photo_selector_photo_preview = 2131558478;
        public static final int fragment_kelin_photo_selector_play_video = 2131558479;
        public static final int holder_kelin_photo_selector_album = 2131558481;
        public static final int holder_kelin_photo_selector_picture = 2131558482;
        public static final int holder_kelin_photo_take_picture = 2131558483;
        public static final int view_kelin_photo_selector_photo_target_view = 2131558592;
        public static final int view_kelin_photo_selector_photo_view = 2131558593;

        private layout() {
        }
    }

    public static final class string {
        public static final int kelin_photo_selector_all = 2131886313;
        public static final int kelin_photo_selector_app_album = 2131886314;
        public static final int kelin_photo_selector_camera = 2131886315;
        public static final int kelin_photo_selector_done = 2131886316;
        public static final int kelin_photo_selector_download = 2131886317;
        public static final int kelin_photo_selector_pictures = 2131886318;
        public static final int kelin_photo_selector_pictures_and_videos = 2131886319;
        public static final int kelin_photo_selector_preview = 2131886320;
        public static final int kelin_photo_selector_reselect = 2131886321;
        public static final int kelin_photo_selector_screenshots = 2131886322;
        public static final int kelin_photo_selector_select = 2131886323;
        public static final int kelin_photo_selector_selected = 2131886324;
        public static final int kelin_photo_selector_videos = 2131886325;
        public static final int kelin_photo_selector_weichat = 2131886326;

        private string() {
        }
    }

    public static final class style {
        public static final int KelinPhotoSelectorBottomAnimDialog = 2131951955;
        public static final int KelinPhotoSelectorCenterAnimDialog = 2131951956;
        public static final int KelinPhotoSelectorDialogBottomAnim = 2131951957;
        public static final int KelinPhotoSelectorDialogCenterAnim = 2131951958;

        private style() {
        }
    }

    private R() {
    }
}
