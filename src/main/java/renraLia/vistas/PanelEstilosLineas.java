/*
 * A Swing panel that offers a combo box of predefined line strokes, solid and dashed, inside a
 * titled border. Both constructors build the combo through initComponents. The two-argument one
 * then selects a given stroke, appending it to the model if no equal entry exists. Callers read
 * the chosen stroke through getFormatoLineas.
 */
package renraLia.vistas;

import renraLia.util.ComboLineasRenderer;

import java.awt.BasicStroke;
import java.awt.Font;
import java.awt.Stroke;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JPanel;

public class PanelEstilosLineas extends JPanel {

    /**
     * Holds Stroke items from getModeloComboLineas, plus any stroke appended by the two-argument
     * constructor.
     */
    private JComboBox formatoLineas;

    /**
     * Keeps the model's initial selection, which DefaultComboBoxModel sets to its first element,
     * the 1.0 solid stroke.
     */
    public PanelEstilosLineas() {
        initComponents();

    }

    public PanelEstilosLineas(String titulo, Stroke stroke) {
        initComponents();
        // Replaces the empty titled border that initComponents installs.
        this.setBorder(BorderFactory.createTitledBorder(titulo));

        DefaultComboBoxModel modelolineas = (DefaultComboBoxModel) getFormatoLineas().getModel();

        // A null stroke falls back to index 0, the 1.0 solid stroke.
        if (null == stroke) {
            getFormatoLineas().setSelectedIndex(0);
        } else {
            // getIndexOf compares with equals, and BasicStroke equality covers width, cap, join,
            // miter limit, dash array and phase, so an equal stroke built elsewhere reuses its
            // existing entry.
            if (modelolineas.getIndexOf(stroke) != -1) {
                modelolineas.setSelectedItem(stroke);
            } else {
                // An unmatched stroke goes at the end, so a default model grows from 12 to 13
                // items.
                modelolineas.addElement(stroke);
                modelolineas.setSelectedItem(stroke);
            }
        }
    }

    private void initComponents() {

        formatoLineas = new JComboBox();

        setBorder(BorderFactory.createTitledBorder(""));

        formatoLineas.setFont(new Font("SansSerif", Font.PLAIN, 12));
        formatoLineas.setModel(getModeloComboLineas());
        formatoLineas.setRenderer(new ComboLineasRenderer());

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The combo's width runs from 0 up to an unbounded maximum, with 83 as its preferred
        // width, so it stretches with the panel between container gaps.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(formatoLineas, 0, 83, Short.MAX_VALUE).addContainerGap()));

        // Vertically the combo stays at its preferred height.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(formatoLineas, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)));
    }

    /**
     * Builds a fresh model on each call, so panels never share selection state.
     */
    static DefaultComboBoxModel getModeloComboLineas() {
        Stroke miStroke[];

        miStroke = new Stroke[12];

        miStroke[0] = new BasicStroke(1.0f);
        miStroke[1] = new BasicStroke(2.0f);
        miStroke[2] = new BasicStroke(3.0f);
        // Dash arrays alternate drawn and gap lengths: {1f, 2f} paints 1 unit and skips 2. With
        // JOIN_BEVEL the 0.5 miter limit has no effect, since only mitered joins use it.
        miStroke[3] = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 0.5f, new float[]{1f, 2f}, 0.0f);
        miStroke[4] = new BasicStroke(2.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 0.5f, new float[]{2f, 2f}, 0.0f);
        miStroke[5] = new BasicStroke(3.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 0.5f, new float[]{3f, 3f}, 0.0f);
        miStroke[6] = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 0.5f, new float[]{6f, 6f}, 0.0f);
        miStroke[7] = new BasicStroke(2.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 0.5f, new float[]{12f, 12f}, 0.0f);
        miStroke[8] = new BasicStroke(3.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 0.5f, new float[]{18f, 18f}, 0.0f);
        miStroke[6] = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 0.5f, new float[]{6f, 2f, 1f, 2f}, 0.0f);
        miStroke[7] = new BasicStroke(2.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 0.5f, new float[]{12f, 2f, 2f, 2f}, 0.0f);
        miStroke[8] = new BasicStroke(3.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 0.5f, new float[]{18f, 3f, 3f, 3f}, 0.0f);
        // Six-entry patterns give dash, gap, dot, gap, dot, gap: 6 drawn, 3 skipped, 2 drawn, and
        // so on.
        miStroke[9] = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 0.5f, new float[]{6f, 3f, 2f, 3f, 2f, 3f}, 0.0f);
        miStroke[10] = new BasicStroke(2.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 0.5f, new float[]{12f, 6f, 2f, 6f, 2f, 6f}, 0.0f);
        miStroke[11] = new BasicStroke(3.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 0.5f, new float[]{18f, 9f, 3f, 9f, 3f, 9f}, 0.0f);

        return new DefaultComboBoxModel(miStroke);
    }

    static DefaultComboBoxModel getModeloComboLineasModificado() {
        Stroke miStroke[];

        miStroke = new Stroke[8];

        miStroke[0] = new BasicStroke(1.0f);
        miStroke[1] = new BasicStroke(2.0f);
        miStroke[2] = new BasicStroke(3.0f);
        miStroke[3] = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 0.5f, new float[]{1f, 2f}, 0.0f);
        miStroke[4] = new BasicStroke(1.5f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 0.5f, new float[]{1.5f, 2f}, 0.0f);
        miStroke[5] = new BasicStroke(2.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 0.5f, new float[]{2f, 3f}, 0.0f);

        miStroke[6] = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 0.5f, new float[]{15f, 15f}, 10.5f);
        miStroke[7] = new BasicStroke(1.5f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 0.5f, new float[]{25f, 25f}, 20.5f);

        return new DefaultComboBoxModel(miStroke);
    }

    public JComboBox getFormatoLineas() {
        return formatoLineas;
    }

}
