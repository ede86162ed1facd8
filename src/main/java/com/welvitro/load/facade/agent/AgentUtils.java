package com.welvitro.load.facade.agent;

/**
 * Checks on agent names entered by the user.
 */
public class AgentUtils {
	public static final int MAX_AGENT_NAME_LENGTH = 64;

	private AgentUtils() {
	}

	/**
	 * Null when the name is usable; otherwise the message to show. A name must not be blank, must
	 * not be longer than MAX_AGENT_NAME_LENGTH, and may hold only letters, digits, spaces, and
	 * the characters . _ -
	 */
	public static String verifyAgentName( String name ) {
		// Blank means empty after trim. The length check below counts the untrimmed name, spaces
		// included.
		if( name == null || name.trim().isEmpty() )
			return "The agent name must not be empty.";
		if( name.length() > MAX_AGENT_NAME_LENGTH )
			return "The agent name must not be longer than " + MAX_AGENT_NAME_LENGTH + " characters.";
		for( char c : name.toCharArray() ) {
			// isLetterOrDigit accepts any Unicode letter or digit, not only ASCII ones.
			if( !Character.isLetterOrDigit( c ) && c != ' ' && c != '.' && c != '_' && c != '-' )
				return "The agent name must not contain the character '" + c + "'.";
		}
		return null;
	}
}
