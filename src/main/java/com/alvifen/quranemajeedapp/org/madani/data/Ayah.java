/*
 * Holds one ayah's text, translation, tafseer, word data and flags, and builds display strings
 * from them. The formatting getters combine the stored text with the rukuEnd and sajdaAyat flags
 * through Settings font formatters or appended marker characters. The plain getters return the
 * stored values unchanged.
 */
package com.alvifen.quranemajeedapp.org.madani.data;

import android.content.Context;

import java.io.Serializable;

public class Ayah implements Serializable {

    private Integer ayahNumber;
    private Integer surahNumber;
    private String ayahText;
    private String ayahTextForShare;
    private String translation;
    private String tafseer;
    private String words;
    private String ayahInfo;
    private String surahName;
    private Boolean rukuEnd;
    private Boolean sajdaAyat;

    public Integer getAyahNumber() {
        return ayahNumber;
    }

    public void setAyahNumber(Integer ayahNumber) {
        this.ayahNumber = ayahNumber;
    }

    public Integer getSurahNumber() {
        return surahNumber;
    }

    public void setSurahNumber(Integer surahNumber) {
        this.surahNumber = surahNumber;
    }

    /**
     * Formats the stored text with whichever Arabic font the user has selected, passing both flags
     * so the font's formatter can add its own markers.
     */
    public String getAyahText(Context context) {
        return Settings.ArabicFont.getSelectedArabicFontEnum(context).format(ayahText, rukuEnd, sajdaAyat);
    }

    /**
     * Returns the stored text with no font formatting, unlike the Context overload.
     */
    public String getAyahText() {
        return ayahText;
    }

    public void setAyahText(String ayahText) {
        this.ayahText = ayahText;
    }

    public String getAyahTextForShare() {
        // Always formats with PDMS mushaf style regardless of the selected font, and also passes
        // ayahNumber.
        return Settings.ArabicFont.PDMS.formatMushaf(ayahNumber, ayahTextForShare, rukuEnd, sajdaAyat);
    }

    public void setAyahTextForShare(String ayahTextForShare) {
        this.ayahTextForShare = ayahTextForShare;
    }

    public String getTranslation() {
        // Returns "" when TextUtil.isEmpty reports the translation empty. Otherwise the sajda
        // marker is appended before the ruku marker, e.g. with both flags true the result is the
        // translation, four spaces, one mark, two spaces and the other. Both flags are unboxed, so
        // they must be non-null whenever the translation is not empty.
        return TextUtil.isEmpty(translation) ? "" : translation + (sajdaAyat ? "    \u06de" : "") + (rukuEnd ? "  \u060f" : "");
    }

    /**
     * Returns the stored translation with no markers added and no empty-string substitution.
     */
    public String getSimpleTranslation() {
        return translation;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }

    public String getTafseer() {
        return tafseer;
    }

    public void setTafseer(String tafseer) {
        this.tafseer = tafseer;
    }

    public String getWords() {
        return words;
    }

    public void setWords(String words) {
        this.words = words;
    }

    public String getAyahInfo() {
        return ayahInfo;
    }

    public void setAyahInfo(String ayahInfo) {
        this.ayahInfo = ayahInfo;
    }

    public String getSurahName() {
        return surahName;
    }

    public void setSurahName(String surahName) {
        this.surahName = surahName;
    }

    public Boolean getRukuEnd() {
        return rukuEnd;
    }

    public void setRukuEnd(Boolean rukuEnd) {
        this.rukuEnd = rukuEnd;
    }

    public Boolean getSajdaAyat() {
        return sajdaAyat;
    }

    public void setSajdaAyat(Boolean sajdaAyat) {
        this.sajdaAyat = sajdaAyat;
    }
}
