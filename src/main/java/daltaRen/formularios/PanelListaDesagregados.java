package daltaRen.formularios;

import daltaRen.peldetro.DaltaRenBundle;

import java.awt.BorderLayout;
import java.awt.Font;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * Panel with one list whose border title shows valor and the desde/hasta range.
 */
public class PanelListaDesagregados extends JPanel {

    /** Valor numérico del desagregado. */
    private int valor;

    /** Edad desde 0 si es etario o número de desagregado si es categórico. */
    private int desde;

    /** Edad hasta 999 si es etario o número de desagregado si es categórico. */
    private int hasta;

    /** Etiqueta descriptiva. */
    private String etiqueta;
    
    /** Modelo de la lista. */
    private DefaultListModel modeloLista;

    public static ResourceBundle bundle = DaltaRenBundle.getBundle();

    //componentes
    private JScrollPane jScrollPane1;
    JList listaDesagregados;

    /** Creates new form PanelListaDesagregados */
    public PanelListaDesagregados(int valor, int desde, int hasta) {
        // Must run before setValores, which sets the border and model on listaDesagregados.
        initComponents();

        this.valor = valor;
        this.desde = desde;
        this.hasta = hasta;

        setValores(valor, desde, hasta);
    }

    private void initComponents() {
        jScrollPane1 = new JScrollPane();
        listaDesagregados = new JList<>();

        setLayout(new BorderLayout());

        listaDesagregados.setFont(new Font("SansSerif", 0, 12));
        listaDesagregados.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        jScrollPane1.setViewportView(listaDesagregados);

        add(jScrollPane1, BorderLayout.CENTER);
    }

    /**
     * Devuelve el valor identificador del desagregado.
     *
     * @return el valor identificador del desagregado
     */
    public int getValor() {
        return valor;
    }

    /**
     * Devuelve el valor desde.
     *
     * @return el valor desde
     */
    public int getDesde() {
        return desde;
    }

    /**
     * Devuelve el valor hasta.
     *
     * @return el valor hasta
     */
    public int getHasta() {
        return hasta;
    }

    public String getEtiqueta() {
        return etiqueta;
    }

    /**
     * Devuelve el Modelo de la lista.
     *
     * @return el Modelo de la lista
     */
    DefaultListModel getModeloLista() {
        return modeloLista;
    }

    /**
     * Actualiza los valores.
     *
     */
    void setValores(int desde, int hasta) {
        // The panel is rebuilt only when the range changes. Rebuilding installs a new empty model,
        // so earlier entries are dropped, and any model already fetched through getModeloLista is
        // no longer the one displayed.
        if((desde != this.desde) || (this.hasta != hasta)) {
            this.desde = desde;
            this.hasta = hasta;
            setValores(valor, desde, hasta);
            listaDesagregados.updateUI();
        }
    }

    /**
     * Actualiza los valores.
     *
     * @param valor
     * @param desde
     * @param hasta
     */
    private void setValores(int valor, int desde, int hasta) {
        etiqueta = desde + " " + bundle.getString("GruposEdadForm.mensaje10") +
                " " + hasta + " " + bundle.getString("GruposEdadForm.mensaje8");
        // A hasta of 999 or more is treated as open-ended. The label then shows only desde, so 65
        // to 999 reads "65 " plus the mensaje1 text.
        if (hasta >= 999) {
            etiqueta = desde + " " + bundle.getString("PanelListaDesagregados.mensaje1") +
                    " ";
        }
        // Title format is "valor: etiqueta", for example "3: " followed by the label.
        listaDesagregados.setBorder(BorderFactory.createTitledBorder(valor + ": " + etiqueta));
        modeloLista = new DefaultListModel();
        listaDesagregados.setModel(modeloLista);
    }
}
