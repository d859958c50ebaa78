/*
 * Mutable record of one surah's data: number, ayah count, Arabic and English names, meaning, type
 * and revelation order. It is filled through setters on a default-constructed instance. The two
 * name getters swap double quotes for single quotes on each read and leave the stored values
 * unchanged.
 */
package com.alvifen.quranemajeedapp.org.madani.models;

/**
 * Model class for Surah info.
 *
 */
public class SurahInfo {

	private Integer id;
	private Integer surahNumber;
	private Integer ayahCount;
	private String nameArabic;
	private String nameEnglish;
	private String nameMeaning;
	private String type;
    private Integer revelationOrder;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getSurahNumber() {
		return surahNumber;
	}

	public void setSurahNumber(Integer surahNumber) {
		this.surahNumber = surahNumber;
	}

	public Integer getAyahCount() {
		return ayahCount;
	}

	public void setAyahCount(Integer ayahCount) {
		this.ayahCount = ayahCount;
	}

	public String getNameArabic() {
		// Throws NullPointerException if the name was never set, since replace is called on the
		// field; the getters without a replace return null instead.
		return nameArabic.replace("\"", "'");
	}

	public void setNameArabic(String nameArabic) {
		this.nameArabic = nameArabic;
	}

	public String getNameEnglish() {
		return nameEnglish.replace("\"", "'");
	}

	public void setNameEnglish(String nameEnglish) {
		this.nameEnglish = nameEnglish;
	}

	public String getNameMeaning() {
		return nameMeaning;
	}

	public void setNameMeaning(String nameMeaning) {
		this.nameMeaning = nameMeaning;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

    public Integer getRevelationOrder() {
        return revelationOrder;
    }

    public void setRevelationOrder(Integer revelationOrder) {
        this.revelationOrder = revelationOrder;
    }
}
