// Stand-in for the host application's JUnit report failure element: message, type and text.
package com.eviware.soapui.junit;

public class FailureDocument
{
	public static class Failure
	{
		private String message;
		private String type;
		private String stringValue;

		public String getMessage()
		{
			return message;
		}

		public void setMessage( String message )
		{
			this.message = message;
		}

		public String getType()
		{
			return type;
		}

		public void setType( String type )
		{
			this.type = type;
		}

		public String getStringValue()
		{
			return stringValue;
		}

		public void setStringValue( String stringValue )
		{
			this.stringValue = stringValue;
		}
	}
}
