// Small working replacement of the Album picker (the app's customised yanzhenjie Album fork; the served Album 2.x
// has another API): the ids of the Album resources the app's
// own album dialog names; the resources themselves are in src/main/res (album_*).
package com.yanzhenjie.album;

public final class R {
    public static final class id {
        public static final int tv_ok = com.quanoto.bbzf.R.id.tv_ok;
    }

    public static final class layout {
        public static final int album_dialog_album_imageerror = com.quanoto.bbzf.R.layout.album_dialog_album_imageerror;
    }

    public static final class style {
        public static final int AlbumDialogStyle_Folder = com.quanoto.bbzf.R.style.AlbumDialogStyle_Folder;
    }
}
