/*
 * Builds a titled panel with two combo boxes, one for choosing a line stroke and one for choosing
 * a marker shape, each drawn by its own renderer. initComponents fills each combo with a fresh
 * model from the static factories, so each panel owns separate lists and entries appended to one
 * panel do not appear in another. The three-argument constructor then preselects the given stroke
 * and shape, appending either one to its list when no equal entry exists. Callers read the choice
 * back through getFormatoLineas and getFormatoFormas. The remaining two factories build a shorter
 * stroke set and a set of smaller shapes.
 */
package renraLia.vistas;

import renraLia.util.ComboFormasRenderer;
import renraLia.util.ComboLineasRenderer;

import java.awt.BasicStroke;
import java.awt.Polygon;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;

import javax.swing.GroupLayout;
import javax.swing.LayoutStyle;

import org.jfree.util.ShapeList;

/**
 * Cada uno de los paneles de edición de stilos de línea y forma de los
 * marcadores.
 *
 */
public class PanelEstilos extends javax.swing.JPanel {

    /**
     * Crea un nuevo PanelEstilos.
     */
    public PanelEstilos() {
        // Leaves an empty title and both combos on the item their models start with, which for a
        // DefaultComboBoxModel built from a non-empty array is element 0.
        initComponents();
    }

    /**
     * Preselects the caller's stroke and shape in this panel's own models. A null stroke selects
     * entry 0, the 1-unit solid line. The shape is dereferenced with equals, so callers pass a
     * non-null shape.
     */
    public PanelEstilos(String titulo, Stroke stroke, Shape shape) {
        initComponents();
        // Replaces the empty titled border set in initComponents with the caller's title.
        this.setBorder(javax.swing.BorderFactory.createTitledBorder(titulo));
        javax.swing.DefaultComboBoxModel modelolineas =
                (javax.swing.DefaultComboBoxModel) this.getFormatoLineas().getModel();
        if (null == stroke) {
            this.getFormatoLineas().setSelectedIndex(0);
        } else {
            // getIndexOf matches by equals, and BasicStroke compares width, cap, join, miter
            // limit, dash array and phase. So new BasicStroke(2.0f) finds entry 1 and is selected
            // without being added.
            if (modelolineas.getIndexOf(stroke) != -1) {
                modelolineas.setSelectedItem(stroke);
            } else {
                // A stroke with no equal preset is appended to the end of this panel's list and
                // then selected, so a custom dash pattern can still be chosen.
                modelolineas.addElement(stroke);
                modelolineas.setSelectedItem(stroke);
            }
        }
        javax.swing.DefaultComboBoxModel modeloformas =
                (javax.swing.DefaultComboBoxModel) this.getFormatoFormas().getModel();
        // A 0.5 by 0.5 ellipse at the origin is treated as the default shape and maps to entry 0
        // of the shape list, which getModeloComboFormas fills with null.
        if (shape.equals(new Ellipse2D.Double(0.0, 0.0, 0.5, 0.5))) {
            this.getFormatoFormas().setSelectedIndex(0);
        } else {
            // Rectangle2D and Ellipse2D compare by geometry, so a Rectangle2D.Double(-2, -2, 4, 4)
            // finds entry 1 rather than being appended.
            if (modeloformas.getIndexOf(shape) != -1) {
                modeloformas.setSelectedItem(shape);
            } else {
                modeloformas.addElement(shape);
                modeloformas.setSelectedItem(shape);
            }
        }
    }

    /**
     * Este método es llamado desde dentro del constructor para inicializar los
     * componentes del panel.
     */
    private void initComponents() {
        formatoLineas = new javax.swing.JComboBox();
        formatoFormas = new javax.swing.JComboBox();

        setBorder(javax.swing.BorderFactory.createTitledBorder(""));

        formatoLineas.setFont(new java.awt.Font("SansSerif", 0, 12)); // NOI18N
        // Each call to the factory builds a new model, which keeps entries added by the
        // constructor local to this panel.
        formatoLineas.setModel(getModeloComboLineas());
        // The items are Stroke and Shape objects, not text, so how they look in the list depends
        // on these renderers.
        formatoLineas.setRenderer(new ComboLineasRenderer());

        formatoFormas.setFont(new java.awt.Font("SansSerif", 0, 12)); // NOI18N
        formatoFormas.setModel(getModeloComboFormas());
        formatoFormas.setRenderer(new ComboFormasRenderer());

        // Horizontally, the line combo can shrink to 0 or grow without limit from a preferred 83
        // pixels, while the shape combo stays at exactly 51. Any extra panel width therefore goes
        // only to the line combo.
        GroupLayout jPanel1Layout = new GroupLayout(this);
        this.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
            .addContainerGap()
                                                                                      .addComponent(formatoLineas, 0, 83, Short.MAX_VALUE)
                                                                                      .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                                      .addComponent(formatoFormas, GroupLayout.PREFERRED_SIZE, 51, GroupLayout.PREFERRED_SIZE)
                                                                                      .addContainerGap())
        );
        // Both combos sit in one baseline-aligned row. The shape combo is fixed at 29 pixels high,
        // and the line combo keeps its preferred height.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                                                         .addComponent(formatoLineas, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                                                         .addComponent(formatoFormas, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE))
        );
    }
    /**
     * Devuelve el ComboBoxModel para la colección de estilos de líneas.
     *
     * @return el ComboBoxModel para la colección de estilos de líneas.
     */
    static javax.swing.DefaultComboBoxModel getModeloComboLineas() {
        // Indexes 0 to 2 hold solid lines of width 1, 2 and 3, and the rest are dashed. A dash
        // array alternates drawn and skipped lengths, so {1, 2} draws 1 unit and then skips 2.
        Object[] modelo = new Stroke[12];
        modelo[0] = new BasicStroke(1.0f);
        modelo[1] = new BasicStroke(2.0f);
        modelo[2] = new BasicStroke(3.0f);
        modelo[3] = new BasicStroke(1.0f, BasicStroke.CAP_BUTT,
                BasicStroke.JOIN_BEVEL, 0.5f,
                new float[]{1.0f, 2.0f}, 0.0f);
        modelo[4] = new BasicStroke(2.0f, BasicStroke.CAP_BUTT,
                BasicStroke.JOIN_BEVEL, 0.5f,
                new float[]{2.0f, 2.0f}, 0.0f);
        modelo[5] = new BasicStroke(3.0f, BasicStroke.CAP_BUTT,
                BasicStroke.JOIN_BEVEL, 0.5f,
                new float[]{3.0f, 3.0f}, 0.0f);
        modelo[6] = new BasicStroke(1.0f, BasicStroke.CAP_BUTT,
                BasicStroke.JOIN_BEVEL, 0.5f,
                new float[]{6.0f, 6.0f}, 0.0f);
        modelo[7] = new BasicStroke(2.0f, BasicStroke.CAP_BUTT,
                BasicStroke.JOIN_BEVEL, 0.5f,
                new float[]{12.0f, 12.0f}, 0.0f);
        modelo[8] = new BasicStroke(3.0f, BasicStroke.CAP_BUTT,
                BasicStroke.JOIN_BEVEL, 0.5f,
                new float[]{18.0f, 18.0f}, 0.0f);
        // Indexes 6 to 8 end up holding these dash-dot patterns. {6, 2, 1, 2} draws a 6-unit dash,
        // a gap of 2, a 1-unit dot and another gap of 2.
        modelo[6] = new BasicStroke(1.0f, BasicStroke.CAP_BUTT,
                BasicStroke.JOIN_BEVEL, 0.5f,
                new float[]{6.0f, 2.0f, 1.0f, 2.0f}, 0.0f);
        modelo[7] = new BasicStroke(2.0f, BasicStroke.CAP_BUTT,
                BasicStroke.JOIN_BEVEL, 0.5f,
                new float[]{12.0f, 2.0f, 2.0f, 2.0f}, 0.0f);
        modelo[8] = new BasicStroke(3.0f, BasicStroke.CAP_BUTT,
                BasicStroke.JOIN_BEVEL, 0.5f,
                new float[]{18.0f, 3.0f, 3.0f, 3.0f}, 0.0f);
        // Indexes 9 to 11 put two dots in each cycle. The lengths scale with the width, so width 3
        // uses 18, 9, 3, 9, 3, 9.
        modelo[9] = new BasicStroke(1.0f, BasicStroke.CAP_BUTT,
                BasicStroke.JOIN_BEVEL, 0.5f,
                new float[]{6.0f, 3.0f, 2.0f, 3.0f, 2.0f, 3.0f}, 0.0f);
        modelo[10] = new BasicStroke(2.0f, BasicStroke.CAP_BUTT,
                BasicStroke.JOIN_BEVEL, 0.5f,
                new float[]{12.0f, 6.0f, 2.0f, 6.0f, 2.0f, 6.0f}, 0.0f);
        modelo[11] = new BasicStroke(3.0f, BasicStroke.CAP_BUTT,
                BasicStroke.JOIN_BEVEL, 0.5f,
                new float[]{18.0f, 9.0f, 3.0f, 9.0f, 3.0f, 9.0f}, 0.0f);
        // The model keeps the array order, so the index of each stroke here is its position in the
        // combo.
        return new javax.swing.DefaultComboBoxModel(modelo);
    }

    /**
     * Devuelve el ComboBoxModel para la colección de estilos de líneas.
     *
     * @return el ComboBoxModel para la colección de estilos de líneas.
     */
    static javax.swing.DefaultComboBoxModel getModeloComboLineasModificado() {
        // Eight strokes: the same three solid widths and the 1-on 2-off dash, followed by finer
        // dashes at widths 1.5 and 2.
        Object[] modelo = new Stroke[8];
        modelo[0] = new BasicStroke(1.0f);
        modelo[1] = new BasicStroke(2.0f);
        modelo[2] = new BasicStroke(3.0f);
        modelo[3] = new BasicStroke(1.0f, BasicStroke.CAP_BUTT,
                BasicStroke.JOIN_BEVEL, 0.5f,
                new float[]{1.0f, 2.0f}, 0.0f);
        modelo[4] = new BasicStroke(1.5f, BasicStroke.CAP_BUTT,
                BasicStroke.JOIN_BEVEL, 0.5f,
                new float[]{1.5f, 2.0f}, 0.0f);
        modelo[5] = new BasicStroke(2.0f, BasicStroke.CAP_BUTT,
                BasicStroke.JOIN_BEVEL, 0.5f,
                new float[]{2.0f, 3.0f}, 0.0f);
        // A nonzero dash phase starts the pattern partway through. With {15, 15} and phase 10.5,
        // the first dash shows only 4.5 units before the 15-unit gap. The next stroke uses 25 and
        // 20.5, which also leaves 4.5.
        modelo[6] = new BasicStroke(1.0f, BasicStroke.CAP_BUTT,
                BasicStroke.JOIN_BEVEL, 0.5f,
                new float[]{15.0f, 15.0f}, 10.5f);
        modelo[7] = new BasicStroke(1.5f, BasicStroke.CAP_BUTT,
                BasicStroke.JOIN_BEVEL, 0.5f,
                new float[]{25.0f, 25.0f}, 20.5f);
        return new javax.swing.DefaultComboBoxModel(modelo);
    }

    /**
     * Devuelve el ComboBoxModel para la colección de estilos de formas.
     *
     * @return el ComboBoxModel para la colección de estilos de formas.
     */
    static javax.swing.DefaultComboBoxModel getModeloComboFormas() {
        Object[] modelo = null;
        ArrayList<Shape> formas = new ArrayList<Shape>();
        ShapeList lista = new ShapeList();
        // Entry 0 is null, which the constructor selects for its default ellipse, so code reading
        // the selected shape must handle null.
        formas.add(null);
        // Every hand-built shape is centred on the origin within plus or minus 3 units, so a
        // marker drawn at a point is centred on that point. There are squares and flat or tall
        // rectangles, then circles and flat or tall ellipses.
        formas.add(new Rectangle2D.Double(-2.0, -2.0, 4.0, 4.0));
        formas.add(new Rectangle2D.Double(-3.0, -3.0, 6.0, 6.0));
        formas.add(new Rectangle2D.Double(-3.0, -1.5, 6.0, 3.0));
        formas.add(new Rectangle2D.Double(-1.5, -3.0, 3.0, 6.0));
        formas.add(new Ellipse2D.Double(-3.0, -3.0, 6.0, 6.0));
        formas.add(new Ellipse2D.Double(-3.0, -1.5, 6.0, 3.0));
        formas.add(new Ellipse2D.Double(-1.5, -3.0, 3.0, 6.0));
        // In screen coordinates y grows downward, so this triangle with its apex at (0, -3) points
        // up. The next three point down, right and left, and a diamond follows them.
        formas.add(new Polygon(new int[]{0, 3, -3},
                new int[]{-3, 3, 3}, 3));
        formas.add(new Polygon(new int[]{-3, 3, 0},
                new int[]{-3, -3, 3}, 3));
        formas.add(new Polygon(new int[]{-3, 3, -3},
                new int[]{-3, 0, 3}, 3));
        formas.add(new Polygon(new int[]{-3, 3, 3},
                new int[]{0, -3, 3}, 3));
        formas.add(new Polygon(new int[]{0, 3, 0, -3},
                new int[]{-3, 0, 3, 0}, 4));
        // Indexes 0 to 98 of a new ShapeList are checked, and only shapes not already in formas
        // are appended. contains uses equals, so a null result is never added twice, since entry 0
        // already holds null.
        for (int i = 0; i < 99; i++) {
            if (!formas.contains(lista.getShape(i))) {
                formas.add(lista.getShape(i));
            }
        }
        // The hand-built shapes stay first, so their combo indexes match their order above.
        modelo = formas.toArray();
        return new javax.swing.DefaultComboBoxModel(modelo);
    }

    /**
     * Devuelve el ComboBoxModel para la colección de estilos de formas.
     *
     * @return el ComboBoxModel para la colección de estilos de formas.
     */
    static javax.swing.DefaultComboBoxModel getModeloComboFormasPequenas() {
        // Thirteen shapes of about plus or minus 2 units, with no null entry. They follow the same
        // sequence of rectangles, ellipses, triangles and diamond, and end with two line figures.
        Object[] modelo = new Shape[13];
        modelo[0] = new Rectangle2D.Double(-1.5, -1.5, 3.0, 3.0);
        modelo[1] = new Rectangle2D.Double(-2.0, -2.0, 4.0, 2.0);
        modelo[2] = new Rectangle2D.Double(-1.0, -2.0, 2.0, 4.0);
        modelo[3] = new Ellipse2D.Double(-2.0, -1.0, 4.0, 4.0);
        modelo[4] = new Ellipse2D.Double(-2.0, -1.0, 4.5, 2.5);
        modelo[5] = new Ellipse2D.Double(-1.0, -2.0, 2.5, 4.5);
        modelo[6] = new Polygon(new int[]{0, 2, -2},
                new int[]{-2, 2, 2}, 3);
        modelo[7] = new Polygon(new int[]{-2, 2, 0},
                new int[]{-2, -2, 2}, 3);
        modelo[8] = new Polygon(new int[]{-2, 2, -2},
                new int[]{-2, 0, 2}, 3);
        modelo[9] = new Polygon(new int[]{-2, 2, 2},
                new int[]{0, -2, 2}, 3);
        modelo[10] = new Polygon(new int[]{0, 2, 0, -2},
                new int[]{-2, 0, 2, 0}, 4);
        // Each arm of this outline returns to the origin, so the polygon encloses no area and
        // draws as a plus sign. The next one crosses the origin twice and draws as an X.
        modelo[11] = new Polygon(new int[]{0, 0, 2, 0, 0, 0, -2, 0},
                new int[]{2, 0, 0, 0, -2, 0, 0, 0}, 8);
        modelo[12] = new Polygon(new int[]{2, -2, 0, -2, 2, 0},
                new int[]{2, -2, 0, 2, -2, 0}, 6);
        return new javax.swing.DefaultComboBoxModel(modelo);
    }

    /**
     * Devuelve el combo de selección del formato para las formas de los
     * marcadores.
     *
     * @return El combo de selección del formato para las formas de los
     * marcadores.
     */
    public javax.swing.JComboBox getFormatoFormas() {
        // Returns the live combo. Its selected item is a Shape, or null when entry 0 is chosen.
        return formatoFormas;
    }
    /**
     * Devuelve el combo de selección del formato para las líneas principales.
     *
     * @return El combo de selección del formato para las líneas principales.
     */
    public javax.swing.JComboBox getFormatoLineas() {
        // Returns the live combo. Its selected item is a Stroke.
        return formatoLineas;
    }
    private javax.swing.JComboBox formatoFormas;
    private javax.swing.JComboBox formatoLineas;
}
