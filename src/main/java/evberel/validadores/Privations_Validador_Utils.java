/*
 * Static helpers that the validators call to test lists of string values and tables of objects:
 * numeric format, integer form, ranges such as [0, 1], [0, 100] or above zero, binary and
 * two-category content, and all-zero tables. Most list tests skip null elements, and the
 * loop-based ones return true for an empty list. The range tests parse with the Double
 * constructor, so the shown validators run isNumericArray first to avoid NumberFormatException.
 */
package evberel.validadores;

import java.util.ArrayList;

public class Privations_Validador_Utils
{
    /*
     * ESQUEMA DE CORTE
     */
    public enum Corte
    {
        Default, Datos, Usuario
    }
    
	/**
	 * Returns the distinct non-empty strings in first-seen order, e.g. ["a","","b","a"] gives
	 * ["a","b"].
	 */
	public static ArrayList<String> GetCategorias(final ArrayList<String> lista)
    {
    	ArrayList<String> categorias = new ArrayList<String>();
    	
    	for (String cadena : lista)
    	{
    		if (!categorias.contains(cadena) && !cadena.equals(""))
    		{
    			categorias.add(cadena);
    		}
    	}
    	
    	return categorias;
    }
    
    public static boolean isNumber(final String string) 
    {
    	if (string == null || string.isEmpty()) 
    	{
            return false;
        }
    	
        int i = 0;
        // Rejects text that starts with a comma, and a lone "-"; everything else goes to
        // Double.valueOf, which accepts forms such as "1e3" and "-0.5" but throws on "1,5", giving
        // false.
        if (string.charAt(0) == ',')
    	{
            return false;
        }
    	
        if (string.charAt(0) == '-') 
        {
            if (string.length() > 1)
        	{
                i++;
            } 
            else
        	{
                return false;
            }
        }
    	try 
    	{
            Double.valueOf(String.valueOf(string)).doubleValue();
            
            return true;
        } 
    	catch (NumberFormatException e) 
    	{
            return false;
       }
    }
    
    public static boolean isNumericArray(final ArrayList<String> lista)
    {
    	for (int i = 0; i < lista.size(); i++)
    	{
    		if (lista.get(i) != null && !isNumber(lista.get(i).toString()))
    		{
    			return false;
    		}
    	}
    	return true;
    }
    
    public static boolean isIntegerArray(final ArrayList<String> lista)
    {
    	for (int i = 0; i < lista.size(); i++)
    	{
    		if (lista.get(i) != null && !isInteger(lista.get(i).toString()))
    		{
    			return false;
    		}
    	}
    	return true;
    }
    
    public static boolean isPorcientoArray(final ArrayList<String> lista)
    {
    	for (int i = 0; i < lista.size(); i++)
    	{
    		if (lista.get(i) != null)
    		{
    			Double tmp = new Double(lista.get(i).toString());
    			
    			// The range is inclusive: 0 and 100 pass, 100.5 fails.
    			if (tmp > 100 || tmp < 0)
    	    	{
    				return false;
    	    	}
    		}
    	}
    	return true;
    }
    
    public static boolean isProporcionArray(final ArrayList<String> lista)
    {
    	for (int i = 0; i < lista.size(); i++)
    	{
    		if (lista.get(i) != null)
    		{
    			Double tmp = new Double(lista.get(i).toString());
    			
    			if (tmp > 1 || tmp < 0)
    	    	{
    	    		return false;
    	    	}
    		}    		
    	}
    	return true;
    }
    
    public static boolean isDouble_Greater0(final ArrayList<String> lista)
    {
    	for (int i = 0; i < lista.size(); i++)
    	{
    		if (lista.get(i) != null)
    		{
    			Double tmp = new Double(lista.get(i).toString());
    			
    			// Only negatives fail, so "0" passes here, unlike isDouble_Mayor0, which rejects
    			// it.
    			if (tmp < 0.)
    	    	{
    				return false;
    	    	}
    		}
    	}
    	return true;
    }
    
    public static boolean isDouble_Mayor0(final ArrayList<String> lista)
    {
    	for (int i = 0; i < lista.size(); i++)
    	{
    		if (lista.get(i) != null)
    		{
    			Double tmp = new Double(lista.get(i).toString());
    			
    			if (tmp <= 0)
    	    	{
    				return false;
    	    	}
    		}
    	}
    	return true;
    }
    
    public static boolean isDouble_Greater100(final ArrayList<String> lista)
    {
    	for (int i = 0; i < lista.size(); i++)
    	{
    		if (lista.get(i) != null)
    		{
    			Double tmp = new Double(lista.get(i).toString());
    			
    			// Strictly above 100: "100" fails and "100.01" passes.
    			if (tmp <= 100.)
    	    	{
    				return false;
    	    	}
    		}
    	}
    	return true;
    }
    
    public static boolean isDicotomicArray(final ArrayList<String> lista)
    {
    	ArrayList<String> categ = GetCategorias(lista);
    	
    	// True only for exactly two distinct non-empty values, e.g. ["si","no","si"]; a constant
    	// column or three categories give false.
    	return categ.size() == 2;
    }
    
    public static boolean isBinaryArrary(final ArrayList<String> lista)
    {        
    	for(String numero : lista)
        {
            // Compares exact text, so "0" and "1" pass but "1.0" or " 1" fail.
            if (!numero.equals("0") && !numero.equals("1"))
                return false;
        }
        return true;
    }
    
    /*
     * Comprueba si es entero o no
     */
    public static boolean isInteger(final String cad)
    {
    	try {
    		 // Rounds to the nearest whole number and compares with the parsed value: "4.0" gives
    		 // 4.0 == 4.0, true; "4.5" gives 4.0 != 4.5, false; text that does not parse gives
    		 // false through the caught exception.
    		 Double kk = new Double(Math.rint(new Double(cad)));
    		 
             return kk.doubleValue() == new Double(cad).doubleValue();
         } catch (NumberFormatException nfe) {
             return false;
         }
    }
    
    public static boolean isInt_Greater0(final ArrayList<String> lista)
    {
        for (int i = 0; i < lista.size(); i++)
        {
            if (lista.get(i) != null)
            {
                if (!isInteger(lista.get(i).toString()))
                {
                    return false;
                }
                else
                {
                    // Reached only for integral text, so intValue loses nothing; "5.0" passes and
                    // "0" fails.
                    if (new Double(lista.get(i).toString()).intValue() <= 0)
                    {
                        return false;
                    }
                }  
            }
        }
        return true;
    }

    public static boolean isAllZero(final Object[][] datos, final int numFilas, final int numColumnas, final boolean oneCol)
	{
    	int c = 0;
    	
    	// With oneCol false the scan starts at column 1, leaving out the id column of the table
    	// checked by Privations_IPM_Validador_EM.
    	if (!oneCol)
    	{
    		c = 1;
    	}
    	
		for (int i = 0; i < numFilas; i++)
		{
			// Se empieza por columna 1 si es caso de EM de privations
			for (int j = c; j < numColumnas; j++)
			{
				if (datos[i][j] != null)
				{
					// Any non-null cell that is not numerically zero ends the scan with false, so
					// "0.0" still counts as zero and an all-null table gives true; each cell's
					// text must parse, or the Double constructor throws NumberFormatException.
					if (new Double(datos[i][j].toString()) != 0.)
					{
				
						return false;
					}
				}
			}
		}
		
		return true;
	}
}
