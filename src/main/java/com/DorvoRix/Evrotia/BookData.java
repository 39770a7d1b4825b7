package com.DorvoRix.Evrotia;

/**
 * Plain holder pairing a book name with its numeric id.
 */
public class BookData {
	
	public String BookName;
	public int Bookid;
	
	public BookData(String BookName, int Bookid) {
		
		this.BookName = BookName;
		this.Bookid = Bookid;

	}

}
