/*
 * Maps a fixed set of MIME content types to file extensions, with UNKNOW as the fallback.
 */
package com.lanrera.common.tools.enums;

/**
 * File content type definition
 *
 */
public enum FileContentType {
	JPG("image/jpeg", ".jpg"), 
	GIF("image/gif", ".gif"), 
	/**
	 * BMP uses "application/x-bmp", so "image/bmp" resolves to UNKNOW.
	 */
	BMP("application/x-bmp", ".bmp"), 
	PNG("image/png", ".png"), 
	TEXT("text/plain", ".txt"),
	UNKNOW("", ".unknow");

	private String contentType;
	private String ext;

	FileContentType(String contentType, String ext) {
		this.contentType=contentType;
		this.ext=ext;
	}

	public String getContentType() {
		return contentType;
	}
	
	public String getExt(){
		return this.ext;
	}
	
	/**
	 * Get the type of file and determine if possible
	 */
	public static FileContentType getFileContentType(String contentType){
		FileContentType[] contentTypes=FileContentType.values();
		for(FileContentType imageContentType:contentTypes){
			// The argument is trimmed and compared case-insensitively, so " IMAGE/PNG " gives PNG.
			// A null argument or an unlisted type falls through to UNKNOW.
			if(contentType!=null&&imageContentType.getContentType().equalsIgnoreCase(contentType.trim())){
				return imageContentType;
			}
		}
		return UNKNOW;
	}

}
