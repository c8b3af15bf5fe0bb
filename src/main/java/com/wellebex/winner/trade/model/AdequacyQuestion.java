/*
 * Holds one choice of one questionnaire question, with every field, the score included, kept as a
 * string. A question that offers several choices takes one instance per choice, each repeating the
 * question's number, title and kind.
 */
package com.wellebex.winner.trade.model;

/**
 * 适当性问卷中一个问题的一个选项：问题编号、题目、题型（kind）、选项编号、选项文字、分值。
 */
public class AdequacyQuestion {
	private String no;
	private String title;
	private String kind;
	private String choiceNo;
	private String choiceText;
	private String score;

	public String getNo() {
		return no;
	}

	public void setNo(String no) {
		this.no = no;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getKind() {
		return kind;
	}

	public void setKind(String kind) {
		this.kind = kind;
	}

	public String getChoiceNo() {
		return choiceNo;
	}

	public void setChoiceNo(String choiceNo) {
		this.choiceNo = choiceNo;
	}

	public String getChoiceText() {
		return choiceText;
	}

	public void setChoiceText(String choiceText) {
		this.choiceText = choiceText;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}
}
