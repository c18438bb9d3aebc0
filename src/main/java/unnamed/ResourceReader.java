package unnamed;

import java.io.InputStream;

public final class ResourceReader
{
	/**
	 * Reads a grid of bytes. The width is the length of the first line, and rows end at the first
	 * blank line. The result is indexed matrix[column][row] and holds raw byte values.
	 */
	public static int[][] readMatrix( String path )
	{
		InputStream is = Class.class.getResourceAsStream(path);
		byte[] fileContent;
		try 
		{					
			// Get file contents.
			fileContent = new byte[is.available()];
	    	// A single read assumes available() covers the whole file.
	    	is.read(fileContent);
	    	is.close();
		} 
		catch (Exception e) 
		{
			// A missing resource leaves is null, so that case also returns null.
			return null;
		}		
		
		// Search new line symbols.
		boolean newLineLF = false;
		for ( int i = 0; i < fileContent.length; i++ )
		{
			if ( fileContent[i] == 0x0A )
			{
				// If any LF is present, CR bytes are dropped. In CR-only files, each CR becomes an
				// LF.
				newLineLF = true;
			}
		}
		
		// Filter space symbols and for files without LF symbol change CR to LF.
		byte[] buffer = new byte[fileContent.length];
		int index = 0, count = 0;
		do
		{
			buffer[count] = fileContent[index++];
			if ( buffer[count] == ' ' )
			{
				// Spaces are removed everywhere, so a space can never be a matrix cell.
				continue;
			}
			if ( buffer[count] == 0x0D )
			{
				if ( newLineLF )
				{
					continue;
				}
				buffer[count] = 0x0A;
			}
			count++;
		}
		while ( index != fileContent.length );
		
		// Strip filtered content.
		fileContent = new byte[count];
		for ( int i = 0; i < fileContent.length; i++ )
		{
			fileContent[i] = buffer[i];
		}
						
		// Find end of first line.
		int endOfFirstLine = 0;
		while( endOfFirstLine < fileContent.length && fileContent[endOfFirstLine] != 0x0A ) endOfFirstLine++;		
		int width = endOfFirstLine;
		
		// Find end of matrix.
		int endOfMatrix = 0;
		while( endOfMatrix < fileContent.length && ( fileContent[endOfMatrix] != 0x0A || fileContent[endOfMatrix - 1] != 0x0A ) ) endOfMatrix++;					
		// Each row takes width + 1 bytes, the last row's LF counted even where the file ends without
		// it. For example, "abcd\nefgh\n\n" stops at index 10, and (10 + 1) / 5 = 2 rows.
		int height = (endOfMatrix + 1) / (width + 1);

		// Read matrix.
		int[][] matrix = new int[width][height];
		for ( int i = 0; i < width; i++ )
		{
			for ( int j = 0; j < height; j++ )
			{
				// The +1 skips each row's LF. For example, with width 4, cell (1,1) is byte 6.
				matrix[i][j] = fileContent[i + ( width + 1 ) * j];
			}
		}
		
		return matrix;
	}
	
	/**
	 * Returns the line-th line (0-based) after the first blank line. Returns null if there are too
	 * few lines or no blank line.
	 */
	public static String readLine( String path, int line )
	{
		InputStream is = Class.class.getResourceAsStream(path);
		byte[] fileContent;
		try 
		{					
			// Get file contents.
			fileContent = new byte[is.available()];
	    	is.read(fileContent);
	    	is.close();
		} 
		catch (Exception e) 
		{
			return null;
		}
		
		// Search new line symbols.
		boolean newLineLF = false;
		for ( int i = 0; i < fileContent.length; i++ )
		{
			if ( fileContent[i] == 0x0A )
			{
				newLineLF = true;
			}
		}
		
		// Filter space symbols and for files without LF symbol change CR to LF.
		byte[] buffer = new byte[fileContent.length];
		int index = 0, count = 0;
		do
		{
			buffer[count] = fileContent[index++];
			if ( buffer[count] == ' ' )
			{
				continue;
			}
			if ( buffer[count] == 0x0D )
			{
				if ( newLineLF )
				{
					continue;
				}
				buffer[count] = 0x0A;
			}
			count++;
		}
		while ( index != fileContent.length );
		
		// Strip filtered content.
		fileContent = new byte[count];
		for ( int i = 0; i < fileContent.length; i++ )
		{
			fileContent[i] = buffer[i];
		}
		
		// Search line in file.
		for ( int i = 0; i != fileContent.length; i++ )
		{	
			if ( fileContent[i] == 0x0A )
			{
				// Two consecutive LFs mark the blank line; counting starts after it.
				if ( fileContent[i - 1] == 0x0A )
				{
					i++;
					for ( int offset = 0; offset < line; offset++ )
					{
						while ( true )
						{
							if ( i == fileContent.length ) return null;
							if ( fileContent[i] == 0x0A ) break;
							i++;
						}
						i++;
					}					
					String targetLine = "";					
					while ( i != fileContent.length )
					{
						if ( fileContent[i] == 0x0A ) return targetLine;
						targetLine += (char)(fileContent[i++]);
					}
					// A last line without a terminating LF is not returned.
					return null;
				}	
			}
		}
		return null;
	}
}
