/*
 * Makes sure six directories exist through File_Tool, creating each one only when checkFileExists
 * reports it missing. The call with an empty name runs first, before the named subdirectories.
 */
package com.pelvavex.android.pelvavex.model;

public class LoadSDCardFile {

	private File_Tool file_tool = new File_Tool();

	public void loadSDCardfile() {

		if (!file_tool.checkFileExists("")) {
			file_tool.createDIR("");
		}

		if (!file_tool.checkFileExists("Image")) {
			file_tool.createDIR("Image");
		}

		if (!file_tool.checkFileExists("Infos")) {
			file_tool.createDIR("Infos");
		}

		if (!file_tool.checkFileExists("Download")) {
			file_tool.createDIR("Download");
		}

		if (!file_tool.checkFileExists("Daily_Exams")) {
			file_tool.createDIR("Daily_Exams");
		}
		
		if (!file_tool.checkFileExists("Exam_Calendar")) {
			file_tool.createDIR("Exam_Calendar");
		}

	}
}
