package caltaBex.utilidades.tablas;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParsePosition;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

/**
 * Editor de celdas de números reales (Double) con un número dado de
 * decimales. Admite cifras, el signo menos y el separador decimal (el punto se
 * toma como separador decimal); un texto que no es un número deja la celda en
 * edición con el borde en rojo.
 */
public class FormatoDecimalesEditor extends DefaultCellEditor {

    /**
     * Borde con el que se marca un valor no válido
     */
    private static final Border BORDE_ERROR = BorderFactory.createLineBorder(Color.RED, 2);

    /**
     * Borde normal del campo de edición
     */
    private final Border bordeNormal;

    /**
     * Formato del texto editado (sin separador de miles)
     */
    protected final NumberFormat formato = NumberFormat.getNumberInstance();

    /**
     * Clase de los valores de la celda editada: el valor editado se devuelve
     * de esa clase (por ejemplo, Integer si el editor se usa con 0 decimales
     * en una columna de enteros)
     */
    private Class<?> claseValor = Double.class;

    /**
     * @param campo Campo de edición
     * @param numDecimales Número de decimales
     */
    public FormatoDecimalesEditor(JTextField campo, int numDecimales) {
        this(campo, 0, numDecimales);
    }

    /**
     * @param campo Campo de edición
     * @param minDecimales Número mínimo de decimales presentados al editar
     * @param maxDecimales Número máximo de decimales
     */
    public FormatoDecimalesEditor(JTextField campo, int minDecimales, int maxDecimales) {
        super(campo);
        setClickCountToStart(1);
        formato.setGroupingUsed(false);
        formato.setMinimumFractionDigits(minDecimales);
        formato.setMaximumFractionDigits(maxDecimales);
        bordeNormal = BorderFactory.createLineBorder(Color.BLACK, 1);
        campo.setHorizontalAlignment(SwingConstants.RIGHT);
        campo.addKeyListener(new KeyAdapter() {

            @Override
            public void keyTyped(KeyEvent e) {
                DecimalFormatSymbols simbolos = new DecimalFormatSymbols();
                char c = e.getKeyChar();
                if (c == '.' || c == ',') {
                    // Cualquiera de los dos se toma como separador decimal
                    e.setKeyChar(simbolos.getDecimalSeparator());
                } else if (!Character.isDigit(c) && c != '-' && c != simbolos.getMinusSign()
                        && !Character.isISOControl(c)) {
                    e.consume();
                }
            }
        });
    }

    @Override
    public Component getTableCellEditorComponent(JTable tabla, Object valor, boolean seleccionado, int fila, int columna) {
        JTextField campo = (JTextField) super.getTableCellEditorComponent(tabla, valor, seleccionado, fila, columna);
        claseValor = null != valor ? valor.getClass() : tabla.getColumnClass(columna);
        campo.setBorder(bordeNormal);
        campo.setText(valor instanceof Number ? formato.format(valor) : (valor == null ? "" : valor.toString()));
        return campo;
    }

    /**
     * Valor del texto editado, redondeado al número máximo de decimales
     *
     * @return Valor, null si el texto está vacío o Double.NaN si no es un
     * número
     */
    protected Double leerValor() {
        String texto = ((JTextField) getComponent()).getText().trim();
        if (texto.isEmpty()) {
            return null;
        }
        DecimalFormatSymbols simbolos = new DecimalFormatSymbols();
        texto = texto.replace('-', simbolos.getMinusSign());
        ParsePosition posicion = new ParsePosition(0);
        Number numero = formato.parse(texto, posicion);
        if (numero == null || posicion.getIndex() != texto.length()) {
            return Double.NaN;
        }
        // Se redondea a los decimales del formato
        Number redondeado = formato.parse(formato.format(numero), new ParsePosition(0));
        return redondeado.doubleValue();
    }

    /**
     * Indica si el valor leído es aceptable
     *
     * @param valor Valor leído del texto
     */
    protected boolean esValido(Double valor) {
        return valor == null || !valor.isNaN();
    }

    @Override
    public boolean stopCellEditing() {
        JTextField campo = (JTextField) getComponent();
        if (!esValido(leerValor())) {
            campo.setBorder(BORDE_ERROR);
            campo.selectAll();
            return false;
        }
        campo.setBorder(bordeNormal);
        return super.stopCellEditing();
    }

    /**
     * Convierte el valor editado a la clase de los valores de la celda
     */
    protected Object convertir(Double valor) {
        if (Integer.class.equals(claseValor)) {
            return (int) Math.round(valor);
        } else if (Long.class.equals(claseValor)) {
            return Math.round(valor);
        } else if (Float.class.equals(claseValor)) {
            return valor.floatValue();
        }
        return valor;
    }

    @Override
    public Object getCellEditorValue() {
        Double valor = leerValor();
        // Una celda vacía vale 0
        return convertir((valor == null || valor.isNaN()) ? 0.0 : valor);
    }
}
