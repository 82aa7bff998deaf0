/*
 * Holds one piece of parsed content: its text, its start and end offsets in the assembled string,
 * a type where 1 marks a blank, and whether an input box has been placed for it.
 */
package com.alsatia.ncee.ui.view.fillblankview;

public class TextFragment
{
	private String text;
	private int start;
	private int end;
	private int type;
	private boolean filled;

	public String getText()
	{
		return text;
	}
	public void setText(String text)
	{
		this.text = text;
	}
	public int getStart()
	{
		return start;
	}
	public void setStart(int start)
	{
		this.start = start;
	}
	public int getEnd()
	{
		return end;
	}
	public void setEnd(int end)
	{
		this.end = end;
	}
	public int getType()
	{
		return type;
	}
	public void setType(int type)
	{
		this.type = type;
	}
	public boolean isFilled()
	{
		return filled;
	}
	public void setFilled(boolean filled)
	{
		this.filled = filled;
	}
	
	
}
