package rennevan.utilidades.presentacion;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.font.TextAttribute;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.renderer.category.AbstractCategoryItemRenderer;
import org.jfree.chart.renderer.category.CategoryItemRenderer;
import org.jfree.chart.title.LegendTitle;

public class DocumentoUtil  
{
	
	private DefaultStyledDocument documento; /**Atributos del documento*/
        /**
         * When true, copiaPanel copies chart panels as plain JPanels instead of cloning their
         * chart; false by default.
         */
        private boolean copiaParaSerializacion;

	public DocumentoUtil(DefaultStyledDocument documento)
	{
		this.documento = documento;
	}
	
	/** Aplica los atributos presentes en valores_atributo a los caracteres y componentes del documento
	 * Si la posicion corresponde a un componente se aplica el atributo sobre el componente, en caso contrario se aplica
	 * sobre el caracter.
	 * @param nombre_atributo - Nombre del atributo
	 * @param valores_atributo - arrayList con los atributos correspondientes a la operacion, debe tener tantos elementos
	 * como el numero de caracteres seleccionados
	 * @param inicio - Posicion del caracter donde comienza la seleccion
	 * @param fin - Posicion del caracter donde finaliza la seleccion
	 */
	public void aplicarAtributos(String nombre_atributo,ArrayList valores_atributo,int inicio,int fin)
	{
		// j indexes valores_atributo from 0 while i walks the document. The list must hold at
		// least fin-inicio values in position order, such as the list get_valores_atribuo returns
		// for the same range.
		int i = inicio,j=0;
		while(i < fin)
		{
			Object valor_atributo = valores_atributo.get(j);
			Component c = getComponenteEn(i);
			// At a component position the value goes to the component's font instead of the
			// character attributes. On text, a null value removes the attribute.
			if(null != c)
				aplicarEstiloComponete(nombre_atributo, valor_atributo, c);
			else
			{
				if(valor_atributo != null)
                                    añadirAtributoPorNombre(nombre_atributo,valor_atributo,i);
                                else
                                    eliminarAtributoPorNombre(nombre_atributo,i);
			}
			i++;
			j++;
		}
		
	}
	
	public void desSeleccionarTablasDistintasDe(JTable tabla)
	{
		for (JComponent c:getComponentes())
		{
			if(null != c)
				desSeleccionarTablasDistintasDeEn(tabla, c);
		
		}
	}
	
	public void desSeleccionarTablasDistintasDeEn(JTable tabla, Component c)
	{
		if(c instanceof JTable)
		{
			JTable t = (JTable)c;
			// The table passed in keeps its selection and any edit in progress; tables are
			// compared by reference.
			if(t != tabla)
			{
				// A pending edit is stopped before the selection is cleared, so the value is
				// handed to the table instead of staying in an open editor.
				int row = t.getEditingRow();
			    int col = t.getEditingColumn();
			    if (row != -1 && col != -1)
			    {
			      TableCellEditor tcl = t.getCellEditor(row,col);
			      tcl.stopCellEditing();
			    }
			    
	                    t.clearSelection();
			}
		}
		else
		{
			// Only JPanels are searched recursively; tables inside other containers are not
			// reached.
			if(c instanceof JPanel)
			{
				JPanel panel = (JPanel)c;
                                for (Component componente : panel.getComponents())
                                {
                                	desSeleccionarTablasDistintasDeEn(tabla, componente);
                                }
			}
		}
	}
	
	/** Metodo para deseleccionar todas las tablas del documento. */
	public void desSeleccionarTodasTablas()
	{
		for (JComponent c:getComponentes())
		{
			if(null != c)
				desSeleccionarTablasEn(c);
		
		}
		
	}
	
	public void desSeleccionarTablasEn(Component c)
	{
		if(c instanceof JTable)
		{
			JTable tabla = (JTable)c;
 
		    int row = tabla.getEditingRow();
		    int col = tabla.getEditingColumn();
		    if (row != -1 && col != -1)
		    {
                        // A NullPointerException here is ignored, so the selection is still
                        // cleared.
                        try{
                            TableCellEditor tcl = tabla.getCellEditor(row, col);
                            tcl.stopCellEditing();
                        }
                        catch(java.lang.NullPointerException npe)
                        {
                            
                        }
		    }
		    tabla.clearSelection();
		}
		else
		{
			if(c instanceof JPanel)
			{
				JPanel panel = (JPanel)c;
				for (Component componente : panel.getComponents())
                    desSeleccionarTablasEn(componente);
			}
		}
	}
    
	/** Metodo para deseleccionar todas las imagenes del documento. */
	public void desSeleccionarTodasImagenes()
	{
		for (JComponent c:getComponentes())
		{
			// Every component here needs a name. Panels named "panelImagen", in any case, must use
			// a CardLayout with a "NoSelecc" card.
			if(c.getName().equalsIgnoreCase("panelImagen"))
			{
				JPanel panel = (JPanel)c;
				CardLayout card = (CardLayout)panel.getLayout();
                card.show(panel, "NoSelecc");
			}
		}
	}
	/** Obtiene una lista de atributos de un mismo tipo.
	 * @param nombre Nombre del atributo que se desea obtener.
	 * @param inicio Posicion inicial del documento desde donde se recoge el attributo.
	 * @param fin Fin del documento.
	 * @return  ArrayList con los atributos correspondientes a la operacion, debe tener tantos elementos
	 * como el numero de caracteres seleccionados.
	 */
	public ArrayList get_valores_atribuo(String nombre,int inicio, int fin)
	{
		
		// An empty range returns an empty list. If fin < inicio, lon is negative and the ArrayList
		// constructor throws IllegalArgumentException. Positions without the attribute hold null.
		int lon = fin-inicio;
		ArrayList listaAtributos = new ArrayList(lon);
		for( int i = inicio; i < fin; i++)
		{
			Object value = getAtribPorNombre(nombre, i);
			listaAtributos.add(value);
		}
		return listaAtributos;
	}
	/** Metodo que crea una copia del documento actual */
	public DefaultStyledDocument copiaDocumento()
	{
		DefaultStyledDocument copia = new DefaultStyledDocument();
		// Copies one character at a time, each with its own character attributes and its
		// paragraph's attributes, replacing rather than merging them. A BadLocationException at
		// one position is logged, and the loop goes on with the next.
		for(int i = 0; i < this.getDocumento().getLength();i++)
		{
		    try
		    {
		    	//obtenemos la lista de atributos de la posicion i
		    	//los atributos del caracter
		    	AttributeSet atributosCaracter = this.getDocumento().getCharacterElement(i).getAttributes(); 
				//copiamos los atributos del caracter
		    	AttributeSet copiaAtributosCaracter = copiaAtributos(atributosCaracter);			
		    	//los atributos del parrafo
				AttributeSet atributosParrafo = this.getDocumento().getParagraphElement(i).getAttributes();
				//copiamos los atributos del parrafo
				AttributeSet copiaAtributosParrafo= copiaAtributos(atributosParrafo);
				
				copia.insertString(i, this.getDocumento().getText(i,1), copiaAtributosCaracter);
				copia.setParagraphAttributes(i, 1, copiaAtributosParrafo, true);
			}
			catch (BadLocationException ex)
			{
				Logger.getLogger(DocumentoUtil.class.getName()).log(Level.SEVERE, null, ex);
			}
		}
		return copia;
	}
	/** Devuelve una lista de todos los componentes del documento */
	public ArrayList<JComponent> getComponentes()
	{
		// Scans every position in document order. A component whose element covers several
		// positions is listed once per position.
		ArrayList<JComponent> componentes = new ArrayList<JComponent>();
		//recorremos la lista de elementos
		for(int i = 0; i<getDocumento().getLength();i++)
		{
			//para cada elemento obtenemos la lista de atributos y recorremos para
			//buscar si hay un componente asociado
			AttributeSet atributos = getDocumento().getCharacterElement(i).getAttributes();
			//obtenemos los nombres de todos los atributos
			Enumeration nombres = atributos.getAttributeNames();
			while(nombres.hasMoreElements())
			{
				//nombre de la propiedad y atributo
				Object key = nombres.nextElement();
				//si la clave es component
				if("component".equalsIgnoreCase(key.toString().trim()))
				{
					//obtenemos el componente
					JComponent c = (JComponent)StyleConstants.getComponent(atributos);
					componentes.add(c);
				}
			}
		}
		return componentes;
		
	}
	/** Obtiene el componente en una posicion del documento */
	public JComponent getComponenteEn(int pos)
	{
		// Returns the first component at pos, or null for plain text.
		AttributeSet atributos = getDocumento().getCharacterElement(pos).getAttributes();
		//obtenemos los nombres de todos los atributos
		Enumeration nombres = atributos.getAttributeNames();
		while(nombres.hasMoreElements())
		{
			//nombre de la propiedad y atributo
			Object key = nombres.nextElement();
			//si la clave es component
			if("component".equalsIgnoreCase(key.toString().trim()))
			{
				//obtenemos el componente
				return (JComponent)StyleConstants.getComponent(atributos);
			}
		}
		return null;
		
	}
	/** Devuelve una copia del componente pasado como parametro */
	public JComponent copiaComponente(JComponent c)
	{
		//comprobaciones para saber que componente hemos recibido
		if(c instanceof JPanel)
		  return copiaPanel((JPanel)c);
		if(c instanceof JTable)
			return  copiaTabla((JTable)c);
		//si hemos pasado los anteriores filtros 
	    return null;
		
	}
	/** Devuelve la posicion de un componente en el documento */
	public int getPosicionComponente(JComponent componente)
	{
		//buscamos todos los elementos del documento a ver si el componente existe.
		for(int i=0;i<getDocumento().getLength();i++)
        {
        	// Compared with equals; returns -1 when the component is not in the document.
        	JComponent otro = getComponenteEn(i);
        	if(null!=otro)
        		if(otro.equals(componente))
        			return i;
        }
		return -1;
	}
        
        /** Devuelve el nombre de la fuente utilizada en una posicion del documento */
        public String getFont(int pos)
        {
            // A missing attribute makes toString throw, which falls back to the font of the
            // component at pos, or for plain text to the family the text is shown with.
            try
            {
                Object family = getAtribPorNombre("family",pos);
                return family.toString();
            }
            catch(NullPointerException npe)
            {
                JComponent comp = getComponenteEn(pos);
                if(null == comp)
                    return StyleConstants.getFontFamily(getDocumento().getCharacterElement(pos).getAttributes());
                Font f = comp.getFont();
                return f.getFamily();
            }
        }
        
        /** Devuelve el tamano de la fuente utilizada en una posicion del documento */
        public int getSize(int pos)
        {
            // A missing size unboxes null and falls back to the component font, or for plain text
            // to the size the text is shown with. A value that is not an Integer throws
            // ClassCastException, which is not caught.
            try
            {
                Object size = getAtribPorNombre("size",pos);
                return (Integer) size;
            }catch(NullPointerException npe)
            {
                JComponent comp = getComponenteEn(pos);
                if(null == comp)
                    return StyleConstants.getFontSize(getDocumento().getCharacterElement(pos).getAttributes());
                Font f = comp.getFont();
                return f.getSize();
            }
            
        }
        
        /** Devuelve TRUE si el texto de una posiocion del documento es NEGRITA */
        public boolean getBold(int pos)
        {
            try
            {
                Object bold = getAtribPorNombre("bold",pos);
                return (Boolean) bold;
            }
            catch(NullPointerException npe)
            {
                JComponent comp = getComponenteEn(pos);
                if(null == comp)
                    return false;
                Font f = comp.getFont();
                // Style 1 is bold and 3 is bold plus italic.
                if(f.getStyle() == Font.BOLD || f.getStyle() == Font.ITALIC + Font.BOLD)
                    return true;
                return false;
            }
        }
        
        /** Devuelve TRUE si el texto de una posicion del documento es cursiva */
        public boolean getItalic(int pos)
        {
            try
            {
                Object italic = getAtribPorNombre("italic",pos);
                return (Boolean) italic;
            }
            catch(NullPointerException npe)
            {
                JComponent comp = getComponenteEn(pos);
                if(null == comp)
                    return false;
                Font f = comp.getFont();
                if(f.getStyle() == Font.ITALIC || f.getStyle() == Font.ITALIC + Font.BOLD)
                    return true;
                return false;
            }
        }
        
        /** Devuelve TRUE si el texto de una posicion del documento es subrayado */
        public boolean getUnderline(int pos)
        {
            // A missing underline attribute reads as false; component fonts are not checked.
            try
            {
                 Object underline = getAtribPorNombre("underline",pos);
                 return (Boolean) underline;
            }
            catch(NullPointerException npe)
            {
                return false;
            }
        }
        
        /** Obtiene el color definido para la fuente en una posicion del documento */
        public Color getForegroung(int pos)
        {
            // Null when the character has no foreground attribute.
            Object foreground = this.getAtribPorNombre("foreground",pos);
            return (Color)foreground;
        }
        //*******METODOS PARA APLICAR ESTILOS SOBRE COMPONENTES*********
        /** Recorre todos los atributos de estilo que se pueden aplicar sobre un componente y los aplica sobre sus posiciones
         * correspondientes. las posiciones en caso de no ser componentes quedan inalteradas.
         * @param inicio -inicio a partir de donde se aplicara la operacion
         * @param largo -numero de posiciones a aplicar los atributos*/
        public void aplicarAtributosEstiloSobreComponentes(int inicio,int largo)
        {
            int fin = inicio + largo;
            // These match the printed names of the StyleConstants keys that
            // añadirAtributoPorNombre sets.
            String nombres[] = {"foreground","underline","family","size","bold","italic"};
			for(int i = inicio; i < fin; i++)
			{
				//para cada posicion se aplica cada atributo de estilo sobre su componente
				for(String nombre:nombres)
				{
					// The character attribute at a component position is pushed onto the
					// component. A missing one resets that style to its default.
					Object valor = getAtribPorNombre(nombre,i);
					aplicarEstiloComponentesEntre(nombre, valor, i, i+1);
				}
			}
        }
        
        /**
         * Applies one style attribute to the font or foreground of c and returns the font in use
         * afterwards. A null value means the default: black, no underline, Tahoma, 12, not bold,
         * not italic.
         */
        private Font aplicarEstiloPorNombre(String nombre,Object valor,Component c)
        {
            Font font = c.getFont();
            //leer atributos base actuales del componente
            String familia = font.getFamily();
            int estilo = font.getStyle();
            int tamanio = font.getSize();
            Map map = font.getAttributes();
            // Foreground leaves the font alone, so it returns before any font is rebuilt.
            if(nombre.equalsIgnoreCase("foreground"))
            {
                if(null == valor)
                	valor = Color.BLACK;
                c.setForeground((Color) valor);
                return font;
            }
            if(nombre.equalsIgnoreCase("underline"))
            {
                 if(null == valor)
                      valor = new Boolean(false);
                 boolean subrayado =(Boolean) valor;
		
                if(subrayado)
                {
                    map.put(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);
                }
                else
                    map.remove(TextAttribute.UNDERLINE);	

                // Built from the attribute map so that all other attributes of the current font
                // survive; only the underline entry changes.
                font= new Font (map);
                c.setFont(font);
                return font;
            }
            if(nombre.equalsIgnoreCase("family"))
            {
                if(null == valor)
                valor = "Tahoma";
                familia = valor.toString();
            }
            else
            {
                if(nombre.equalsIgnoreCase("size"))
                {
                    if(null == valor)
                        valor = new Integer(12);
                    // The value is parsed through toString, so an Integer or a numeric String both
                    // work. Any other text throws NumberFormatException.
                    int nuevoT = Integer.valueOf(valor.toString());
                    tamanio = nuevoT;
                }
                else
                {
                    if(nombre.equalsIgnoreCase("bold"))
                    {
                         if(null == valor)
                                valor = new Boolean(false);
                         boolean bold = (Boolean) valor;

                        if(bold)
                        {
                            // Style is a bit sum: PLAIN 0, BOLD 1, ITALIC 2, both 3. Bold is added
                            // only when missing, so ITALIC (2) becomes 3 and never 4.
                            if(estilo ==Font.BOLD || estilo == Font.BOLD + Font.ITALIC)
                            {
                                //no se toca estilo
                            }
                            else
                            {
                                 estilo = estilo + Font.BOLD;
                            }
                            

                        }
                        else
                        {
                             //eliminar negrita
                             if(estilo == Font.BOLD)
                                     estilo = Font.PLAIN;
                             else
                             {
                                     if(estilo == Font.BOLD + Font.ITALIC)
                                             estilo = Font.ITALIC;
                             }

                        }
                    }
                    else//cursiva
                    {
                     	if(nombre.equalsIgnoreCase("italic"))
                     	{
	                    if(null == valor)
	                          valor = new Boolean(false);

	                   boolean italic = (Boolean) valor;
				
	                   if(italic)
	                    {
	                        // Same rule for italic: BOLD (1) becomes 3, and a style that already
	                        // has italic is kept.
	                        if(estilo ==Font.ITALIC || estilo == Font.BOLD + Font.ITALIC)
	                        {
	                                //no se toca
	                        }
	                        else
	                        {
	                                estilo = estilo + Font.ITALIC;
	                        }


	                    }
	                    else
	                    {
				       //si ya esta plain no se hace nada
				       if(estilo == Font.ITALIC)
				            estilo = Font.PLAIN;
				       else
				       {
				            if(estilo == Font.BOLD + Font.ITALIC)
				                estilo = Font.BOLD;
					}
				      
				    }
                                 }
                            }
                        }
                    }
            //caso general:
            font =new Font(familia,estilo,tamanio);
            //si subrayado se vuelve a aplicar subrayado
            Object subrayado = map.get(TextAttribute.UNDERLINE);
            // new Font(family, style, size) drops every other font attribute, so underline is
            // copied back from the old map and the rest are lost. A name that matches no branch
            // also ends here and rebuilds the font with the same family, style and size.
            if(null != subrayado)
            {
                Map map2 = font.getAttributes();
                map2.put(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);
                font= new Font(map2);
            }
            c.setFont(font);
            return font;
        }
        
        private void ajustarCompSgFuente(JTable t,Font f)
        {
            FontMetrics metricas=null;
            
            // getGraphics returns null while the table is not displayable, so this needs a table
            // that is already shown.
            metricas=t.getGraphics().getFontMetrics(f);
            int alto = metricas.getHeight();
            // Rows are never shorter than 20 px, even with small fonts.
            alto = alto < 20? 20:alto;
            t.setRowHeight(alto);

            // Only tables whose name passes TipoTabla.esDatos get new column widths. Other tables
            // only get the new row height.
            if(TipoTabla.esDatos(t.getName()))
            {
                int anchoMaximo = 250;
                int anchoMinimo = 150;
                for(int j =0; j < t.getColumnCount(); j++)
                {

                    // From column 1 on, the minimum stays at 75 because it is never set back to
                    // 150. Only column 0 has a 150 px floor.
                    if(j==1)
                        anchoMinimo=75;

                    // The longest value is picked by character count, not by measured width, so it
                    // need not be the widest one on screen.
                    String cadenaMasLarga = "";
                    for(int i =0; i < t.getRowCount(); i++)
                    {
                        String cadena = t.getValueAt(i, j).toString();
                        if(cadena.length() > cadenaMasLarga.length())
                            cadenaMasLarga=cadena;			
                    }

                    int ancho = 0;

                    ancho = metricas.stringWidth(cadenaMasLarga);
                    ancho=ancho + 10;

                    // Width is the longest string plus 10 px, clamped to the range from
                    // anchoMinimo to 250. Example: a 40 px string gives 50, which becomes 150 in
                    // column 0 and 75 in any later column. A 300 px string gives 250 in every
                    // column.
                    ancho = ancho > anchoMaximo? anchoMaximo:ancho;
                    ancho = ancho <= anchoMinimo? anchoMinimo:ancho;

                    // Minimum, preferred and maximum widths are set to one value, so these columns
                    // cannot be resized by the user.
                    t.getColumnModel().getColumn(j).setMinWidth(ancho);
                    t.getColumnModel().getColumn(j).setPreferredWidth(ancho);
                    t.getColumnModel().getColumn(j).setMaxWidth(ancho);
                }
            }
        
        }
        
        /**Aplica un estilo que puede tener un determinado valor
         * @param nombre -nombre del atributo, 
         * @param valor -valor del atributo*/
        public void aplicarEstiloComponete(String nombre, Object valor,Component c)
        {
            // Only tables take the style. Panels are walked recursively, and other components such
            // as labels are left unchanged. A null component matches neither test, so plain-text
            // positions are ignored.
            if(c instanceof JTable)
                aplicarEstiloPorNombre(nombre, valor, c);
            else
            {
                    if(c instanceof JPanel)
                    {
                         JPanel panel = (JPanel)c;
                         for (Component c2:panel.getComponents())
                                aplicarEstiloComponete(nombre, valor, c2);
                         panel.repaint();
                         }
                 }
        }
	
	/**
	 * Aplica el estilo sobre el componente de una posicion.
	 * @param nombre - atributo
	 * @param valor - valor del atributo, null cuando queremos eliminarlo
	 * @param inicio - inicio de la seleccion
	 * @param fin - fin de la seleccion
	 */
	public void aplicarEstiloComponentesEntre(String nombre, Object valor,int inicio,int fin)
	{
		for(int i=inicio;i < fin; i++)
		{
			Component c = getComponenteEn(i);
			aplicarEstiloComponete(nombre, valor, c);
		}
	}
	/**Obtiene de un atributo determinado por su nombre de un caracter en una posicion
	 * @param nombre Nombre del atributo que se desea obtener.
	 * @param pos Posicion en el documento.
	 * @return  Value del atributo.
	 */
	public Object getAtribPorNombre(String nombre,int pos)
	{
		//obtenemos los atributos de esa posicion
		AttributeSet atributosCaracter = getDocumento().getCharacterElement(pos).getAttributes();
		//obtenemos los nombres de todos los atributos
		Enumeration nomatrib = atributosCaracter.getAttributeNames();
		// Keys are matched by trimmed, case-insensitive toString, so "bold" finds
		// StyleConstants.Bold. The first match wins, and null means no match.
		Object key;
		while(nomatrib.hasMoreElements())
		{
			//elemento del enumerado
			key = nomatrib.nextElement();
			//clave convertida a string
			String keyStr = key.toString().trim();
			//si la clave coincide con el nombre que queremos
			if(keyStr.equalsIgnoreCase(nombre))
			{
				//devolvemos el valor del atributo
				return atributosCaracter.getAttribute(key);
			}
       	        }
		return null;
	}
	/**Intenta asignar un nuevo atributo al caracter, en caso de no existir lo crea pero si ya existe sustituye el valor.
	 * @param nombre_atributo Nombre del atributo que se desea obtener.  
	 * @param valor_atributo Valor del atributo.  
	 * @param pos Posicion en el documento.
	 */
	private void añadirAtributoPorNombre(String nombre_atributo, Object valor_atributo, int pos)
	{
		// The attributes are copied, changed and written back with replace=true, so the character
		// keeps everything else. Unlisted names change nothing. Values must be Boolean, Color,
		// String or Integer as cast.
		SimpleAttributeSet atributos = copiaAtributos(getDocumento().getCharacterElement(pos).getAttributes());
		if(nombre_atributo.equalsIgnoreCase("bold"))
			StyleConstants.setBold(atributos,(Boolean)valor_atributo);
		else
		{
			if(nombre_atributo.equalsIgnoreCase("italic"))
				StyleConstants.setItalic(atributos,(Boolean)valor_atributo);
			else
			{
				if(nombre_atributo.equalsIgnoreCase("foreground"))
					StyleConstants.setForeground(atributos, (Color) valor_atributo);
				else
				{
					if(nombre_atributo.equalsIgnoreCase("underline"))
						StyleConstants.setUnderline(atributos, (Boolean)valor_atributo);
					 else
					 {
                                             if(nombre_atributo.equalsIgnoreCase("family"))
                                                 StyleConstants.setFontFamily(atributos, (String) valor_atributo);
                                             else
                                             {
                                                 if(nombre_atributo.equalsIgnoreCase("size"))
                                                     StyleConstants.setFontSize(atributos, (Integer) valor_atributo);
                                             }
					 }
				}
			}	
		}
		getDocumento().setCharacterAttributes(pos, 1, atributos, true);
    }
	
    private JLabel copiaLabel(JLabel jLabel) 
	{
		Icon icono = jLabel.getIcon();
		//Si el icono no es null:
		if(null != icono )
		{
			ImageIcon ico = (ImageIcon)icono;
			Image imagen = ico.getImage();
			// Pixels are redrawn into a new image, so the copy does not share the source Image.
			// TYPE_INT_RGB has no alpha, so transparency is not kept. Only ImageIcon icons are
			// handled.
			int w = imagen.getWidth(ico.getImageObserver());
			int h = imagen.getHeight(ico.getImageObserver());
			BufferedImage imagen2 = new BufferedImage(w,h,BufferedImage.TYPE_INT_RGB);
			
			Graphics2D g = imagen2.createGraphics();
			g.drawImage(imagen,0,0,ico.getImageObserver());
			g.dispose();
			
			ImageIcon icono2 = new ImageIcon(imagen2);
			JLabel label2 = new JLabel(icono2);
			label2.setName(jLabel.getName());
			return label2; 
		}
		JLabel label2 = new JLabel();
		label2.setName(jLabel.getName());
	   return label2;	
	}
        
        
        private JPanel copiaPanelCarta(JPanel panel)
        {
            Presentador.PanelCarta panelCarta = (Presentador.PanelCarta) panel;
            JFreeChart clonCarta = panelCarta.getChart();
            
            // If a clone throws, clonCarta still holds the original chart, and the new panel shows
            // the same JFreeChart object as the source.
            try
            {
                clonCarta = (JFreeChart) panelCarta.getChart().clone();
                if(clonCarta.getPlot() instanceof CategoryPlot)
                {
					CategoryPlot clonPlot = (CategoryPlot) clonCarta.getPlot();
					CategoryItemRenderer renderer = null;
					int i = 0;
					// Runs at least once, for index 0, and stops at the first index with no
					// renderer. Renderers after a gap in the indices are not visited.
					do
					{
						//El renderizador actual correspondiente al original.
						renderer = clonPlot.getRenderer(i);
						if (null != renderer && renderer instanceof AbstractCategoryItemRenderer)
						{
							//Renderizador correspondiente a un clon profundo del original
							AbstractCategoryItemRenderer rendererClonable = (AbstractCategoryItemRenderer) renderer;
							try
							{
								// The legend is rebuilt from each cloned renderer, so it ends up
								// tied to the last renderer cloned. Its position follows the
								// original, and its border is always 1 px on every side.
								AbstractCategoryItemRenderer clonRenderer = (AbstractCategoryItemRenderer) rendererClonable.clone();
								//Asignar el rendererizador clonado al plot clonado.
								clonPlot.setRenderer(i, clonRenderer);
								//Si el grafico original tiene leyenda
								if (null != panelCarta.getChart().getLegend())
								{
									//Eliminar la legenda del grafico clonado si existe.
									clonCarta.removeLegend();
									//Clonar la legenda a partir del clon del renderizador.
									clonCarta.addLegend(new LegendTitle(clonRenderer));
									//Establecer la posicion de la leyenda igual que la del original
									clonCarta.getLegend().setPosition(panelCarta.getChart().getLegend().getPosition());
									//Establecer el borde de la leyenda.
									clonCarta.getLegend().setBorder(1, 1, 1, 1);
								}
							}
							catch (CloneNotSupportedException ex)
							{ 
							
							}
						}
						//Seguir probando rederizadores.
						i++;
					}while (null != renderer);
                }
            }
            catch (CloneNotSupportedException ex)
            { 

            }
            
        return new Presentador.PanelCarta(clonCarta);
        }
	
    private void eliminarAtributoPorNombre(String nombre_atributo, int pos)
    {
    	//obtenemos los atributos de esa posicion
		SimpleAttributeSet atributos = copiaAtributos(getDocumento().getCharacterElement(pos).getAttributes());
		//obtenemos los nombres de todos los atributos
		Enumeration nomatrib = atributos.getAttributeNames();
		Object key;
		while(nomatrib.hasMoreElements())
		{
			//elemento del enumerado
			key = nomatrib.nextElement();
			//clave convertida a string
			String keyStr = key.toString().trim();
			//si la clave coincide con el nombre que queremos
			if(keyStr.equalsIgnoreCase(nombre_atributo))
			{
				//eliminamos el atributo
				atributos.removeAttribute(key);
            }
    	}
		//volvemos a asignar los atributos comprobados
		getDocumento().setCharacterAttributes(pos, 1, atributos, true);

    }
    
    public SimpleAttributeSet copiaAtributos(AttributeSet atributos)
	{
		//creamos un nuevo conjunto de atributos
		SimpleAttributeSet copiaAtributos = new SimpleAttributeSet();
			
		//obtenemos los nombres de todos los atributos
		Enumeration nomatrib = atributos.getAttributeNames();
		Object key;
		while(nomatrib.hasMoreElements())
		{
			key = nomatrib.nextElement();
				
			//si la clave es component
			if("component".equalsIgnoreCase(key.toString().trim()))
			{
				//obtenemos el componente
				JComponent c = (JComponent)atributos.getAttribute(key);
                                if (c instanceof JTable)
                                {
                                    JTable copiaTabla = copiaTabla((JTable) c);
                                    StyleConstants.setComponent(copiaAtributos, copiaTabla);
                                }
				if (c instanceof JPanel)
				{
                                    JPanel copiaPanel = copiaPanel((JPanel) c);
				    StyleConstants.setComponent(copiaAtributos, copiaPanel);
				}
			}
			else //si no es un componente, copiamos el atributo
			{
				// Values of non-component attributes are the same objects as in the source set.
				copiaAtributos.addAttribute(key, atributos.getAttribute(key));
			}
        } 
		return copiaAtributos;
	}

    private DefaultTableModel copiaModelo(JTable tabla)
    {
            //Obtenemos el numero de filas y de columnas del componente
            int numFilas = tabla.getRowCount();
            int numCols = tabla.getColumnCount();
            Object[][] datos = new Object[numFilas][numCols];
            Object[] cabeceras = new Object[numCols];
	
            //recorremos la tabla para copiar los valores
            for(int i=0;i<numFilas;i++)
                for(int j=0;j<numCols;j++)
                {
                    // Column headers are blanked; cell values are the same objects as in the
                    // source table.
                    cabeceras[j] = "";
                    datos[i][j]= tabla.getValueAt(i, j);
                }
            return new DefaultTableModel(datos,cabeceras);
    }

    /**
     * Realiza una copia de una tabla
     * @param tabla Original
     */
    public  JTable copiaTabla(JTable tabla)
    {

            JTable copiaTabla = new JTable(copiaModelo(tabla));
            copiaTabla.setRowHeight(tabla.getRowHeight());
            copiaTabla.setName(tabla.getName());
            copiaTabla.setGridColor(tabla.getGridColor());
            copiaTabla.setBorder(tabla.getBorder());
            copiaTabla.setBackground(tabla.getBackground());
            copiaTabla.setFont(tabla.getFont());
            copiaTabla.setForeground(tabla.getForeground());
		
            // Maximum and preferred widths are copied per column. Minimum widths, renderers and
            // editors keep JTable defaults.
            for(int i =0; i < copiaTabla.getColumnCount(); i++)
            {
                copiaTabla.getColumnModel().getColumn(i).setMaxWidth(tabla.getColumnModel().getColumn(i).getMaxWidth());
                copiaTabla.getColumnModel().getColumn(i).setPreferredWidth(tabla.getColumnModel().getColumn(i).getPreferredWidth());
            }

            return copiaTabla;
    }
	
	/** Realiza una copia de un panel. En caso de haber alguna tabla en el panel la copia se realiza utlilizando el metodo copiatabla()
	 * @param panel Original */
	public JPanel copiaPanel(JPanel panel)
	{
            JPanel copiaPanel = new JPanel();
            
            // With copiaParaSerializacion set, a chart panel is copied as a plain JPanel with no
            // JFreeChart; only its children and sizes are copied.
            if(panel instanceof Presentador.PanelCarta && !copiaParaSerializacion )
            
                copiaPanel = copiaPanelCarta(panel);
            
            // This is set after the possible replacement, so a chart panel copy also ends up with
            // a BorderLayout.
            copiaPanel.setLayout(new BorderLayout());
            copiaPanel.setName(panel.getName());
		
            // Tables go to NORTH, labels and nested panels to CENTER. BorderLayout lays out one
            // component per region, so with several of one kind only the last one added is laid
            // out. Other component types are not copied.
            for(Component c: panel.getComponents())
            {
                if(c instanceof JTable)
                {
                    JTable copiaTabla = copiaTabla((JTable)c);
                    copiaPanel.add(copiaTabla,BorderLayout.NORTH);
                }
                else
                {
                    if(c instanceof JLabel)
                    {
                            JLabel copiaLabel = copiaLabel((JLabel)c);
                            copiaPanel.add(copiaLabel,BorderLayout.CENTER);
                    }
			
                    else
                    {
                            if(c instanceof JPanel)
                            {
                                    JPanel copiaPanel2 = copiaPanel((JPanel)c);
                                    copiaPanel.add(copiaPanel2,BorderLayout.CENTER);
                            }
                    }
                }
            }
		
            // Sizes are copied last, so the copy keeps the original's minimum, maximum and
            // preferred size whatever its new children ask for.
            copiaPanel.setMinimumSize(panel.getMinimumSize());
            copiaPanel.setMaximumSize(panel.getMaximumSize());
            copiaPanel.setPreferredSize(panel.getPreferredSize());
            return copiaPanel;
	}
        
	//GETTERS
	
        public DefaultStyledDocument getDocumento()
	{
		return documento;
	}
        
        public void setCopiaParaSerializacion(boolean copiaParaSerializacion)
        {
            this.copiaParaSerializacion=copiaParaSerializacion;
        }
}
