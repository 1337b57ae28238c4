package com.quanoto.bbzf.mvp.model.bean

/** The K notebook screen's name for a booking's note. */
typealias NoteBookBean = BespaekNoteBean
