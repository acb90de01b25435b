/*
 * Declares a type whose single constructor takes a file name and has an empty body.
 */
package com.belrador.androidgames.tigerandgoat;

public class SaveGameSteps {
	public SaveGameSteps(String fileName){
		
	}

}
