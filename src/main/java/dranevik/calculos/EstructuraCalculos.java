package dranevik.calculos;

import dranevik.util.ItemListaEdad;

import java.util.ArrayList;

/**
 * Demographic indicators over a table of age groups. Index i of listaGE, poblacionH and poblacionM
 * describes the same group. The three lists are kept by reference, while limInf and amplitud are
 * snapshots taken in the constructor.
 */
public class EstructuraCalculos {

    private final ArrayList<Double> poblacionH; //Listado de hombres
    private final ArrayList<Double> poblacionM; //Listado de mujeres
    private final ArrayList<ItemListaEdad> listaGE; //Los grupos de edad
    private ArrayList<Long> limInf; //listado de l√≠mites inferiores
    private ArrayList<Integer> amplitud; //Listado de amplitudes de los intervalos
    private final boolean esQuinquenal;

    /**
     *
     * @param listaGE lista de grupos de edad
     * @param poblacionH poblaci√≥n de hombres
     * @param poblacionM poblaci√≥n de mujeres
     * @param esQuinquenal si es estudio quinquenal
     */
    public EstructuraCalculos(ArrayList<ItemListaEdad> listaGE, ArrayList<Double> poblacionH, ArrayList<Double> poblacionM, boolean esQuinquenal) {
        this.listaGE = listaGE;
        this.poblacionH = poblacionH;
        this.poblacionM = poblacionM;
        this.esQuinquenal = esQuinquenal;
        // Both snapshots read listaGE, so they must come after it is assigned. Every range lookup
        // below goes through them.
        getListaLimInf();
        getListaAmplitudes();
    }

    /**
     * devuelve la poblacion total
     *
     * @param opcionSexo sexo de la poblaci√≥n, 0: hombre 1: mujeres 2: ambos
     * @return un entero con la poblaci√≥n total
     */
    public int getPoblacionTotal(int opcionSexo) {
        int sum = 0;

        if (opcionSexo == 0) { //sumar el numero de hombres
            // Loops over listaGE.size(), so each population list needs at least that many entries.
            // Each count is truncated before summing (10.7 counts as 10), and the int total can
            // overflow. An empty table gives 0.
            for (int i = 0; i < listaGE.size(); i++) {
                sum += poblacionH.get(i).intValue();
            }

        } else {
            if (opcionSexo == 1) { //sumar el numero de mujeres
                for (int i = 0; i < listaGE.size(); i++) {
                    sum += poblacionM.get(i).intValue();
                }
            } else { //sumar ambos
                for (int i = 0; i < listaGE.size(); i++) {
                    sum += poblacionH.get(i).intValue() + poblacionM.get(i).intValue();
                }
            }
        }

        return sum;
    }

    /**
     * Funci√≥n que devuelve la suma de los k grupos formados por las edades
     * comprendidas entre x e y.
     *
     * @param x l√≠mite inferior del primer grupo
     * @param y l√≠mite superior del √∫ltimo g.e
     * @param opcionSexo sexo de la poblaci√≥n, 0: hombre 1: mujeres 2: ambos
     * @return suma de los k grupos formados por las edades comprendidas entre x
     * e y.
     */
    public Double getPx_y(int x, int y, int opcionSexo) { //Poblaci√≥n existente entre los k grupos de x a y

        ArrayList<Double> lista = new ArrayList<>();
        //por defecto seria para ambos sexos
        //en caso de que opcionSexo continue con un 2 se mantiene esta opcion
        if (opcionSexo == 0) {//hombres
            lista = poblacionH;
        } else if (opcionSexo == 1) {//mujeres
            lista = poblacionM;
        }

        long tmp = x;
        // limInf holds Long values, so x is widened to a long before the lookup. indexOf on a
        // boxed Integer would never match, and the sum would quietly come back as 0.0. An x that
        // is not the exact lower bound of some group also gives 0.0, not NaN.
        int posLimInf = limInf.indexOf(tmp); //buscar en el listado de limites inferiores
        double sumaXN = x; //l√≠mite de suma de grupos
        double sumaPob = 0.0; //suma de las poblaciones desde x hasta y


        if (posLimInf != -1) {

            int i = posLimInf;

            // Both sexes are read straight from the two lists here; lista stays empty on this
            // path.
            if (opcionSexo == 2) {
                // sumaXN tracks the lower bound of the next group. This holds only if the groups
                // are contiguous and ordered by age. With esQuinquenal the loop stops once that
                // bound reaches y; otherwise it stops once the bound passes y. Example with
                // five-year groups from 0 and y = 14: the bound goes 0, 5, 10, 15, so groups 0, 5
                // and 10 are summed. With one-year groups, not quinquenal, and y = 19, the loop
                // stops at 20 after summing ages 0 to 19.
                while (sumaXN < y || (esQuinquenal == false && sumaXN <= y)) {
                    // Walking past the last group means y lies beyond the table. NaN reports this
                    // to the callers, which test for it before dividing.
                    if (i >= amplitud.size()) {
                        return Double.NaN;
                    }
                    sumaXN = sumaXN + amplitud.get(i);
                    sumaPob = sumaPob + poblacionH.get(i) + poblacionM.get(i);

                    i++;

                }

                return sumaPob;

            } else {
                while (sumaXN < y || (esQuinquenal == false && sumaXN <= y)) {
                    if (i >= amplitud.size()) {
                        return Double.NaN;
                    }
                    sumaXN = sumaXN + amplitud.get(i);
                    sumaPob += lista.get(i);

                    i++;
                }

                return sumaPob;

            }
        }
        return sumaPob;
    }

    /**
     * Funci√≥n que devuelve la poblaci√≥n existente en el grupo que empieza por x
     * hasta el final
     *
     * @param x l√≠mite inferior del primer grupo
     * @param opcionSexo sexo de la poblaci√≥n, 0: hombre 1: mujeres 2: ambos
     * @return suma de los k grupos formados entre las edades x 100 o 119
     * pueden ser hombres, mujeres o ambos
     */
    public Double getPx_y(int x, int opcionSexo) {//Poblaci√≥n existente desde x hasta el final

        ArrayList<Double> lista = new ArrayList<>();

        //si opcionSexo es diferente de hombre o mujer
        //coger√° por defecto el valor ambos
        if (opcionSexo == 0) {
            lista = poblacionH;
        } else if (opcionSexo == 1) {
            lista = poblacionM;
        }

        int posLimInf = 0;
        boolean calcula = true; //variable para detener la ejecuci√≥n

        long tmp = x;
        posLimInf = limInf.indexOf(tmp); //buscar en el listado de limites inferiores

        double sumaXN = x; //l√≠mite de suma de grupos
        double sumaPH = 0.0; //suma de las poblaciones desde x
        double ampli = 0.0;

        if (posLimInf != -1) { //verificar si se encontr√≥ el l√≠mite inferior deseado, si es hombre o mujer

            int i = posLimInf;

            if (opcionSexo == 2) { //ambos
                // Sums from group x through the first group with amplitude 0, which marks the
                // open-ended last group. That group is still included, because the flag is only
                // checked on the next pass. Without such a group, amplitud.get runs past the end
                // of the list.
                while (calcula == true) {
                    ampli = amplitud.get(i);
                    //si es 0 es la √∫ltima iteraci√≥n
                    if (ampli == 0) {
                        calcula = false; //salimos de la iteraci√≥n despu√©s de realizar esto.
                    }

                    sumaXN += ampli;
                    // Returns null rather than NaN when the population list is shorter than the
                    // group list.
                    if (i >= poblacionH.size()) {
                        return null;
                    }
                    sumaPH = sumaPH + poblacionH.get(i) + poblacionM.get(i);
                    i++;
                }
            } else {
                while (calcula == true) {
                    ampli = amplitud.get(i);

                    //si es 0 es la √∫ltima iteraci√≥n
                    if (ampli == 0) {
                        calcula = false; //salimos de la iteraci√≥n despu√©s de realizar esto.
                    }

                    sumaXN += ampli;
                    if (i >= lista.size()) {
                        return null;
                    }
                    sumaPH += lista.get(i);
                    i++;
                }
            }
        }
        return sumaPH;
    }

    /**
     * Funci√≥n que calcula el porcentaje de la poblaci√≥n joven, es decir menores
     * a 19 ,o 14 segun la opci√≥n
     *
     * @param opcion si es quinquenal o no, (1-> quinquenal , 2-> no quinquenal)
     * @param opcionSexo si es hombre, mujeres o ambos (hombres :0 , mujeres :1,
     * ambos: 2)
     * @return porcentaje de poblaci√≥n joven
     */
    public double getProporcionesJovenes(int opcion, int opcionSexo) {
        Double p0_14 = 0.0;
        Double p0_19 = 0.0;

        double pobTotal = getPoblacionTotal(opcionSexo);

        // opcion 1 selects the 0-14 range; any other value falls through to 0-19.
        if (opcion == 1) {
            p0_14 = getPx_y(0, 14, opcionSexo);
            // Double.compare treats NaN as equal to NaN, so this is a NaN test. p0_14 ==
            // Double.NaN would always be false.
            if (Double.compare(p0_14, Double.NaN) == 0) {
                return Double.NaN;
            }
            // A percentage of the total, e.g. 300 of 1200 gives 25.0. A zero total gives Infinity
            // or NaN from the double division, not an exception.
            return (p0_14 / pobTotal) * 100;
        }
        p0_19 = getPx_y(0, 19, opcionSexo);
        if (Double.compare(p0_19, Double.NaN) == 0) {
            return Double.NaN;
        }
        return (p0_19 / pobTotal) * 100;
    }

    /**
     * Funci√≥n que calcula el porcentaje de la poblaci√≥n adulta, es decir de
     * 20-59 o 15-64 segun la opci√≥n
     *
     * @param opcion si es quinquenal o no, (1-> quinquenal , 2-> no quinquenal)
     * @param opcionSexo si es hombre, mujeres o ambos (hombres :0 , mujeres :1,
     * ambos: 2)
     * @return porcentaje de poblaci√≥n adulta
     */
    public double getProporcionesAdultos(int opcion, int opcionSexo) {
        Double p15_64 = 0.0;
        Double p20_59 = 0.0;

        double pobTotal = getPoblacionTotal(opcionSexo);

        if (opcion == 1) {
            p15_64 = getPx_y(15, 64, opcionSexo);
            if (Double.compare(p15_64, Double.NaN) == 0) {
                return Double.NaN;
            }
            return (p15_64 / pobTotal) * 100;
        }
        p20_59 = getPx_y(20, 59, opcionSexo);
        if (Double.compare(p20_59, Double.NaN) == 0) {
            return Double.NaN;
        }
        return (p20_59 / pobTotal) * 100;
    }

    /**
     * Funci√≥n que calcula de porcentaje de poblaci√≥n anciana, es decir mayores
     * 60 o a 65 seg√∫n la opci√≥n
     *
     * @param opcion si es quinquenal o no, (1-> quinquenal , 2-> no quinquenal)
     * @param opcionSexo si es hombre, mujeres o ambos (hombres :0 , mujeres :1,
     * ambos: 2)
     * @return porcentaje de la poblaci√≥n anciana
     */
    public double getProporcionesMayores(int opcion, int opcionSexo) {
        Double p65_mas = 0.0;
        Double p60_mas = 0.0;

        double pobTotal = getPoblacionTotal(opcionSexo);

        if (opcion == 1) {
            p65_mas = getPx_y(65, opcionSexo);
            if (Double.compare(p65_mas, Double.NaN) == 0) {
                return Double.NaN;
            }
            return (p65_mas / pobTotal) * 100;
        }
        p60_mas = getPx_y(60, opcionSexo);
        if (Double.compare(p60_mas, Double.NaN) == 0) {
            return Double.NaN;
        }
        return (p60_mas / pobTotal) * 100;
    }

    /**
     * Funci√≥n que calcula el porcentaje de la poblaci√≥n anciana de 80 o m√°s
     * a√±os
     *
     * @param opcionSexo si es hombre, mujeres o ambos (hombres :0 , mujeres :1,
     * ambos: 2)
     * @return porcentaje de la poblaci√≥n anciana mayor de 80 a√±os
     */
    public double getProporcionesAncianos(int opcionSexo) {
        Double p80_mas = getPx_y(80, opcionSexo);
        if (Double.compare(p80_mas, Double.NaN) == 0) {
            return Double.NaN;
        }
        double pobTotal = getPoblacionTotal(opcionSexo);

        return (p80_mas / pobTotal) * 100;

    }

    /**
     * Funci√≥n que calcula la relaci√≥n porcentual entre la poblaci√≥n ENBP y
     * esperada econ√≥micamente productiva
     *
     * @param opcion si es quinquenal o no, (1-> quinquenal , 2-> no quinquenal)
     * @param opcionSexo si es hombre, mujeres o ambos (hombres :0 , mujeres :1,
     * ambos: 2)
     * @return relaci√≥n porcentual entre la poblaci√≥n ENBP y esperada
     * econ√≥micamente productiva
     */
    public double getDepTotal(int opcion, int opcionSexo) {
        double p0_14 = 0; //poblacion joven (0 - 14)
        double p65_mas = 0; //Poblacion anciano ( 65 >= anciano)
        double p15_64 = 0; //poblacion adulta (15-64)

        double p0_19 = 0; //poblacion joven (0 - 19)
        double p60_mas = 0; //poblacion anciana (60 o mas)
        double p20_59 = 0; //poblacion adulta (20-59)
        if (opcion == 1) {
            p0_14 = getPx_y(0, 14, opcionSexo);
            if (Double.compare(p0_14, Double.NaN) == 0) {
                return Double.NaN;
            }
            p65_mas = getPx_y(65, opcionSexo);
            if (Double.compare(p65_mas, Double.NaN) == 0) {
                return Double.NaN;
            }
            p15_64 = getPx_y(15, 64, opcionSexo);
            if (Double.compare(p15_64, Double.NaN) == 0) {
                return Double.NaN;
            }
            // Young plus old over adults, e.g. (200 + 100) / 600 * 100 = 50.
            return ((p0_14 + p65_mas) / p15_64) * 100;
        }
        p0_19 = getPx_y(0, 19, opcionSexo);
        if (Double.compare(p0_19, Double.NaN) == 0) {
            return Double.NaN;
        }
        p60_mas = getPx_y(60, opcionSexo);
        if (Double.compare(p60_mas, Double.NaN) == 0) {
            return Double.NaN;
        }
        p20_59 = getPx_y(20, 59, opcionSexo);
        if (Double.compare(p20_59, Double.NaN) == 0) {
            return Double.NaN;
        }
        return ((p0_19 + p60_mas) / p20_59) * 100;
    }

    /**
     * Funci√≥n que calcula la relaci√≥n porcentual entre la poblaci√≥n joven y la
     * adulta
     *
     * @param opcion si es quinquenal o no, (1-> quinquenal , 2-> no quinquenal)
     * @param opcionSexo si es hombre, mujeres o ambos (hombres :0 , mujeres :1,
     * ambos: 2)
     * @return relaci√≥n porcentual entre la poblaci√≥n joven y la adulta
     */
    public double getDepJovenes(int opcion, int opcionSexo) {

        Double p0_14 = 0.0; //poblacion joven (0 - 14)
        Double p15_64 = 0.0; //poblacion adulta (15-64)

        Double p0_19 = 0.0; //poblacion joven (0 - 19)
        Double p20_59 = 0.0; //poblacion adulta (20-59)

        if (opcion == 1) {
            p0_14 = getPx_y(0, 14, opcionSexo);
            if (Double.compare(p0_14, Double.NaN) == 0) {
                return Double.NaN;
            }
            p15_64 = getPx_y(15, 64, opcionSexo);
            if (Double.compare(p15_64, Double.NaN) == 0) {
                return Double.NaN;
            }
            return (p0_14 / p15_64) * 100;
        }
        p0_19 = getPx_y(0, 19, opcionSexo);
        if (Double.compare(p0_19, Double.NaN) == 0) {
            return Double.NaN;
        }
        p20_59 = getPx_y(20, 59, opcionSexo);
        if (Double.compare(p20_59, Double.NaN) == 0) {
            return Double.NaN;
        }
        return (p0_19 / p20_59) * 100;
    }

    /**
     * Funci√≥n que calcula la relaci√≥n porcentual entre la poblaci√≥n anciana y
     * la adulta
     *
     * @param opcion si es quinquenal o no, (1-> quinquenal , 2-> no quinquenal)
     * @param opcionSexo si es hombre, mujeres o ambos (hombres :0 , mujeres :1,
     * ambos: 2)
     * @return relaci√≥n porcentual entre la poblaci√≥n anciana y la adulta
     */
    public double getDepMayores(int opcion, int opcionSexo) {
        Double p65_mas = 0.0; //Poblacion anciano ( 65 >= anciano)
        Double p15_64 = 0.0; //poblacion adulta (15-64)

        Double p60_mas = 0.0; //poblacion anciana (60 o mas)
        Double p20_59 = 0.0; //poblacion adulta (20-59)

        if (opcion == 1) {
            p65_mas = getPx_y(65, opcionSexo);
            if (Double.compare(p65_mas, Double.NaN) == 0) {
                return Double.NaN;
            }
            p15_64 = getPx_y(15, 64, opcionSexo);
            if (Double.compare(p15_64, Double.NaN) == 0) {
                return Double.NaN;
            }
            return (p65_mas / p15_64) * 100;
        }
        p60_mas = getPx_y(60, opcionSexo);
        if (Double.compare(p60_mas, Double.NaN) == 0) {
            return Double.NaN;
        }
        p20_59 = getPx_y(20, 59, opcionSexo);
        if (Double.compare(p20_59, Double.NaN) == 0) {
            return Double.NaN;
        }
        return (p60_mas / p20_59) * 100;

    }

    /**
     * Funci√≥n que calcula la relaci√≥n porcentual entre la poblaci√≥n anciana y
     * la joven
     *
     * @param opcion si es quinquenal o no, (1-> quinquenal , 2-> no quinquenal)
     * @param opcionSexo si es hombre, mujeres o ambos (hombres :0 , mujeres :1,
     * ambos: 2)
     * @return relaci√≥n porcentual entre la poblaci√≥n anciana y la joven
     */
    public double getEnvejecimiento(int opcion, int opcionSexo) {
        Double p65_mas = 0.0; //Poblacion anciano ( 65 >= anciano)
        Double p0_14 = 0.0; //poblacion joven (0 - 14)

        Double p60_mas = 0.0; //poblacion anciana (60 o mas)
        Double p0_19 = 0.0; //poblacion joven (0 - 19)

        if (opcion == 1) {
            p65_mas = getPx_y(65, opcionSexo);
            if (Double.compare(p65_mas, Double.NaN) == 0) {
                return Double.NaN;
            }
            p0_14 = getPx_y(0, 14, opcionSexo);
            if (Double.compare(p0_14, Double.NaN) == 0) {
                return Double.NaN;
            }
            return (p65_mas / p0_14) * 100;
        }
        p60_mas = getPx_y(60, opcionSexo);
        if (Double.compare(p60_mas, Double.NaN) == 0) {
            return Double.NaN;
        }
        p0_19 = getPx_y(0, 19, opcionSexo);
        if (Double.compare(p0_19, Double.NaN) == 0) {
            return Double.NaN;
        }
        return (p60_mas / p0_19) * 100;
    }

    /**
     * Funci√≥n que calcula la relaci√≥n porcentual entre la poblaci√≥n anciana de
     * 80 o m√°s a√±os y la poblaci√≥n anciana
     *
     * @param opcionSexo si es hombre, mujeres o ambos (hombres :0 , mujeres :1,
     * ambos: 2)
     * @return relaci√≥n porcentual entre la poblaci√≥n anciana de 80 o m√°s a√±os
     * y la poblaci√≥n anciana
     */
    public double getSobreEnvejecimiento(int opcionSexo) {
        Double p80_mas = getPx_y(80, opcionSexo); //poblacion de mas de 80 a√±os
        if (Double.compare(p80_mas, Double.NaN) == 0) {
            return Double.NaN;
        }
        Double p60_mas = getPx_y(60, opcionSexo); //poblacion de mas de 60 a√±os (ancianos)
        if (Double.compare(p60_mas, Double.NaN) == 0) {
            return Double.NaN;
        }
        // The 80-and-over group is part of the 60-and-over group, so with non-negative counts the
        // result lies between 0 and 100.
        return (p80_mas / p60_mas) * 100;
    }

    /**
     * Funci√≥n que calcula la relaci√≥n porcentual entre la poblaci√≥n de 0-19 y
     * la de 30-49 a√±os
     *
     * @param opcionSexo si es hombre, mujeres o ambos (hombres :0 , mujeres :1,
     * ambos: 2)
     * @return relaci√≥n porcentual entre la poblaci√≥n de 0-19 y la de 30-49 a√±os
     */
    public double getFritz(int opcionSexo) {

        Double p0_19 = getPx_y(0, 19, opcionSexo);
        if (Double.compare(p0_19, Double.NaN) == 0) {
            return Double.NaN;
        }
        Double p30_49 = getPx_y(30, 49, opcionSexo);
        if (Double.compare(p30_49, Double.NaN) == 0) {
            return Double.NaN;
        }
        return (p0_19 / p30_49) * 100;
    }

    /**
     * Funci√≥n que calcula la relaci√≥n porcentual entre la poblaci√≥n de 0-14 y
     * la de 15-49 a√±os
     *
     * @param opcionSexo si es hombre, mujeres o ambos (hombres :0 , mujeres :1,
     * ambos: 2)
     * @return la relaci√≥n porcentual entre la poblaci√≥n de 0-14 y la de 15-49
     * a√±os
     */
    public double getSundbarg1(int opcionSexo) {

        double p0_14 = getPx_y(0, 14, opcionSexo);
        if (Double.compare(p0_14, Double.NaN) == 0) {
            return Double.NaN;
        }
        double p15_49 = getPx_y(15, 49, opcionSexo);
        if (Double.compare(p15_49, Double.NaN) == 0) {
            return Double.NaN;
        }
        return (p0_14 / p15_49) * 100;
    }

    /**
     * Funci√≥n que calcula la relaci√≥n porcentual entre la poblaci√≥n de 50 o
     * m√°s a√±os y la de 15-49 a√±os
     *
     * @param opcionSexo si es hombre, mujeres o ambos (hombres :0 , mujeres :1,
     * ambos: 2)
     * @return la relaci√≥n porcentual entre la poblaci√≥n de 50 o m√°s a√±os y la
     * de 15-49 a√±os
     */
    public double getSundbarg2(int opcionSexo) {

        Double p50_mas = getPx_y(50, opcionSexo);
        if (Double.compare(p50_mas, Double.NaN) == 0) {
            return Double.NaN;
        }
        Double p15_49 = getPx_y(15, 49, opcionSexo);
        if (Double.compare(p15_49, Double.NaN) == 0) {
            return Double.NaN;
        }
        return (p50_mas / p15_49) * 100;
    }

    /**
     * funcion que obtiene el porcentaje de la poblacion de 5 a 14 a√±os
     *
     * @param opcionSexo si es hombre, mujeres o ambos (hombres :0 , mujeres :1,
     * ambos: 2)
     * @return porcentaje de la poblacion de 5 a 14 a√±os
     */
    public double getBurgDofer1(int opcionSexo) {

        Double p5_14 = getPx_y(5, 14, opcionSexo);
        if (Double.compare(p5_14, Double.NaN) == 0) {
            return Double.NaN;
        }
        double pobTotal = getPoblacionTotal(opcionSexo);

        return (p5_14 / pobTotal) * 100;

    }

    /**
     * funcion que obtiene el porcentaje de la poblacion de 45 a 64 a√±os
     *
     * @param opcionSexo si es hombre, mujeres o ambos (hombres :0 , mujeres :1,
     * ambos: 2)
     * @return porcentaje de la poblacion de 45 a 64 a√±os
     */
    public double getBurgDofer2(int opcionSexo) {

        Double p45_64 = getPx_y(45, 64, opcionSexo);
        if (Double.compare(p45_64, Double.NaN) == 0) {
            return Double.NaN;
        }
        double pobTotal = getPoblacionTotal(opcionSexo);

        return (p45_64 / pobTotal) * 100;

    }

    /**
     * Funci√≥n que obtiene el porcentaje de poblaci√≥n activa
     *
     * @param opcion si es quinquenal o no, (1-> quinquenal , 2-> no quinquenal)
     * @param opcionSexo si es hombre, mujeres o ambos (hombres :0 , mujeres :1,
     * ambos: 2)
     * @return el porcentaje de poblaci√≥n activa
     */
    public double getEstructPobActiva(int opcion, int opcionSexo) {

        if (opcion == 1) {
            Double p40_64 = getPx_y(40, 64, opcionSexo);
            if (Double.compare(p40_64, Double.NaN) == 0) {
                return Double.NaN;
            }
            Double p15_39 = getPx_y(15, 39, opcionSexo);
            if (Double.compare(p15_39, Double.NaN) == 0) {
                return Double.NaN;
            }
            // Older over younger part of the working-age population, e.g. 400 / 500 * 100 = 80.
            return (p40_64 / p15_39) * 100;

        } else {
            Double p40_59 = getPx_y(40, 59, opcionSexo);
            if (Double.compare(p40_59, Double.NaN) == 0) {
                return Double.NaN;
            }
            Double p20_39 = getPx_y(20, 39, opcionSexo);
            if (Double.compare(p20_39, Double.NaN) == 0) {
                return Double.NaN;
            }
            return (p40_59 / p20_39) * 100;
        }

    }

    /**
     * Funci√≥n que obtiene el porcentaje de poblaci√≥n de reposici√≥n, es decir, la
     * poblaci√≥n m√°s joven o la que sustituir√° a la poblaci√≥n activa actual
     *
     * @param opcion si es quinquenal o no, (1-> quinquenal , 2-> no quinquenal)
     * @param opcionSexo si es hombre, mujeres o ambos (hombres :0 , mujeres :1,
     * ambos: 2)
     * @return el porcentaje de poblaci√≥n de reposici√≥n
     */
    public double getReemplPobActiva(int opcion, int opcionSexo) {

        if (opcion == 1) {
            Double p60_64 = getPx_y(60, 64, opcionSexo);
            if (Double.compare(p60_64, Double.NaN) == 0) {
                return Double.NaN;
            }
            Double p15_19 = getPx_y(15, 19, opcionSexo);
            if (Double.compare(p15_19, Double.NaN) == 0) {
                return Double.NaN;
            }
            return (p60_64 / p15_19) * 100;

        } else {
            Double p55_59 = getPx_y(55, 59, opcionSexo);
            if (Double.compare(p55_59, Double.NaN) == 0) {
                return Double.NaN;
            }
            Double p20_24 = getPx_y(20, 24, opcionSexo);
            if (Double.compare(p20_24, Double.NaN) == 0) {
                return Double.NaN;
            }
            return (p55_59 / p20_24) * 100;

        }
    }

    /**
     * Funci√≥n que calcula la relaci√≥n porcentual entre la poblaci√≥n adulta
     * (35-64 o 30-59) y la anciana
     *
     * @param opcion si es quinquenal o no, (1-> quinquenal , 2-> no quinquenal)
     * @param opcionSexo si es hombre, mujeres o ambos (hombres :0 , mujeres :1,
     * ambos: 2)
     * @return la relaci√≥n porcentual entre la poblaci√≥n adulta y la
     * anciana
     */
    public double getGeneracionalAncianos(int opcion, int opcionSexo) {

        if (opcion == 1) {
            Double p65_mas = getPx_y(65, opcionSexo);
            if (Double.compare(p65_mas, Double.NaN) == 0) {
                return Double.NaN;
            }
            Double p35_64 = getPx_y(35, 64, opcionSexo);
            if (Double.compare(p35_64, Double.NaN) == 0) {
                return Double.NaN;
            }
            // Unlike the other ratios, adults are the numerator and the elderly the denominator.
            return (p35_64 / p65_mas) * 100;

        } else {
            Double p60_mas = getPx_y(60, opcionSexo);
            if (Double.compare(p60_mas, Double.NaN) == 0) {
                return Double.NaN;
            }
            Double p30_59 = getPx_y(30, 59, opcionSexo);
            if (Double.compare(p30_59, Double.NaN) == 0) {
                return Double.NaN;
            }
            return (p30_59 / p60_mas) * 100;

        }
    }

    /**
     * Funci√≥n que obtiene la relaci√≥n entre la poblaci√≥n de 0-4 a√±os y la mujer
     * en edad f√©rtil (15-49)
     *
     * @param opcionSexo si es hombre, mujeres o ambos (hombres :0 , mujeres :1,
     * ambos: 2)
     * @return la relaci√≥n entre la poblaci√≥n de 0-4 a√±os y la mujer en edad
     * f√©rtil (15-49)
     */
    public double getRazonNinosMujeres(int opcionSexo) {

        Double p0_4 = getPx_y(0, 4, opcionSexo);
        if (Double.compare(p0_4, Double.NaN) == 0) {
            return Double.NaN;
        }
        // The denominator always counts women, whatever opcionSexo is.
        Double p15_49 = getPx_y(15, 49, 1);
        if (Double.compare(p15_49, Double.NaN) == 0) {
            return Double.NaN;
        }
        // A plain ratio, not multiplied by 100: 150 children over 600 women gives 0.25.
        return p0_4 / p15_49;

    }

    /**
     * Funci√≥n que obtiene el l√≠mite inferior del grupo j
     *
     * @param j √≠ndice que representa al grupo
     * @return el l√≠mite inferior del grupo j
     */
    public long getXj(int j) {
        return listaGE.get(j).getLimiteInferior();
    }

    /**
     * Funci√≥n que obtiene la poblaci√≥n del grupo j
     *
     * @param j √≠ndice que representa al grupo
     * @param opcionSexo si es hombre, mujeres o ambos (hombres :0 , mujeres :1,
     * ambos: 2)
     * @return la poblaci√≥n del grupo j
     */
    public int getPj(int j, int opcionSexo) {
        if (opcionSexo == 0) {
            // Counts are truncated toward zero, as in getPoblacionTotal.
            return poblacionH.get(j).intValue();
        } else if (opcionSexo == 1) {
            return poblacionM.get(j).intValue();
        }
        return poblacionH.get(j).intValue() + poblacionM.get(j).intValue();
    }

    /**
     * obtener la amplitud del grupo j-esimo
     *
     * @param j posici√≥n del grupo j-esimo
     * @return amplitud del grupo j-esimo
     */
    public double getNj(int j) {
        // Returns the amplitude as a double; the open-ended last group gives 0.
        if (listaGE.get(j).getAmplitud().longValue() == 0L) {
            return 0.0;
        }
        return listaGE.get(j).getAmplitud().longValue();
    }

    /**
     *
     * @param esEdadesSimples si se quiere las edades simples o no
     * @param opcionSexo si es hombre, mujeres o ambos (hombres :0 , mujeres :1,
     * ambos: 2)
     * @return la media aritm√©tica simple de las edades por cada sexo respetando
     * los intervalos de edad pre-asignados
     */
    public double getMediaPorSexo(boolean esEdadesSimples, int opcionSexo) {

        ArrayList<Double> lista = new ArrayList<>();

        //defecto lista = ambos(2)
        if (opcionSexo == 0) {//hombres
            lista = poblacionH;
        } else if (opcionSexo == 1) {//mujeres
            lista = poblacionM;
        } else { //poblacion de ambos sexos en cada grupo de edad
            for (int i = 0; i < poblacionH.size(); i++) {
                lista.add(poblacionH.get(i) + poblacionM.get(i));
            }
        }
        double suma = 0.0;

        for (int j = 0; j < poblacionH.size(); j++) {
            // Each group is represented by its midpoint, lower bound plus half the amplitude: 22.5
            // for a group starting at 20 with amplitude 5. The open last group has amplitude 0 and
            // counts at its lower bound.
            suma = suma + (getXj(j) + ((getNj(j)) / 2.0)) * lista.get(j);
        }
        // The numerator uses the double populations, but the total sums truncated integers, so
        // fractional counts are not treated alike on both sides.
        return suma / getPoblacionTotal(opcionSexo);
    }

    /**
     *
     * @param esEdadesSimples si se quiere las edades simples o no
     * @return la media aritm√©tica simple de las edades de ambos sexos respetando
     * los intervalos de edad pre-asignados
     */
    public double getMediaTotal(boolean esEdadesSimples) {

        ArrayList<Integer> lista = new ArrayList<>();

        //poblaci√≥n de ambos sexos en cada grupo de edad
        for (int i = 0; i < listaGE.size(); i++) {
            // Each group is truncated to an int after adding both sexes. The loop below runs over
            // poblacionH.size(), so that list and listaGE must be the same length.
            lista.add(poblacionH.get(i).intValue() + poblacionM.get(i).intValue());
        }
        double suma = 0.0;

        for (int j = 0; j < poblacionH.size(); j++) {
            suma = suma + (getXj(j) + ((getNj(j)) / 2.0)) * lista.get(j);
        }
        int ambosSexos = 2;

        return suma / getPoblacionTotal(ambosSexos);
    }

    /**
     * obtiene el l√≠mite inferior del grupo xr
     *
     * @param opcionSexo si es hombre, mujeres o ambos (hombres :0 , mujeres :1,
     * ambos: 2)
     * @return el l√≠mite inferior del grupo xr
     */
    public long getXr(int opcionSexo) { //Mediana

        ArrayList<Double> lista = new ArrayList<>();

        if (opcionSexo == 0) { //si es hombre
            lista = poblacionH;
        } else if (opcionSexo == 1) { //si es mujer
            lista = poblacionM;
        } else { //poblacion de ambos sexos en cada grupo de edad
            // A fresh list of per-group sums for both sexes, so neither member list is modified.
            for (int i = 0; i < poblacionH.size(); i++) {
                lista.add(poblacionH.get(i) + poblacionM.get(i));
            }
        }

        int suma = 0;
        double mediana = 0.0;
        long valor_salida = 0;

        for (Double listado : lista) {
            suma = suma + listado.intValue();
        }

        // Integer division: a total of 1001 gives a half of 500.
        mediana = suma / 2;
        suma = 0;

        // Stops at the first group whose cumulative population reaches half the total, and keeps
        // that group's lower bound. Example: populations 300, 400, 300 in groups starting at 0, 5,
        // 10 give a total of 1000 and a half of 500. The cumulative sum goes 300, then 700, so 5
        // is returned. An empty or all-zero list returns 0.
        for (int i = 0; i < lista.size() && suma < mediana; i++) {
            suma = suma + lista.get(i).intValue();
            valor_salida = listaGE.get(i).getLimiteInferior();
        }

        return valor_salida;
    }

    /**
     * 
     * @param xr <type>int</type> que representa el l√≠mite inferior del grupo xr
     * @return la amplitud del grupo a la que pertenece la mediana
     */
    public int getNr(int xr) {
        int posicion = 0;
        // The cast keeps the boxed key a Long so it can match limInf. If xr is not a lower bound,
        // indexOf gives -1 and amplitud.get throws.
        posicion = limInf.indexOf((long) xr);

        return amplitud.get(posicion);
    }

    /**
     * obtiene el tama√±o poblacional del grupo en el que se encuentra la
     * mediana.
     *
     * @param indice posici√≥n donde se encuentra la mediana
     * @param opcionSexo si es hombre, mujeres o ambos (hombres :0 , mujeres :1,
     * ambos: 2)
     * @return el tama√±o poblacional del grupo en el que se encuentra la mediana.
     */
    public double getPr(int indice, int opcionSexo) {
        if (opcionSexo == 0) {
            return poblacionH.get(indice);
        } else if (opcionSexo == 1) {
            return poblacionM.get(indice);
        }
        // Sum of both sexes without truncation, unlike getPj.
        return poblacionH.get(indice) + poblacionM.get(indice);
    }

    /**
     * funci√≥n que calcula la edad mediana por cada sexo respetando los
     * intervalos de edad asignados
     *
     * @param opcionSexo si es hombre, mujeres o ambos (hombres :0 , mujeres :1,
     * ambos: 2)
     * @return la edad mediana
     */
    public double getEdadMedianaPorSexo(int opcionSexo) {
        double suma = 0.0;
        double p0_xr = 0.0;

        long xr = getXr(opcionSexo); //limite inferior del intervalo en el que se encuentra la mediana
        int posicionXr = limInf.indexOf(xr); //posici√≥n donde se encuentra xr

        ArrayList<Double> lista = new ArrayList<>();
        if (opcionSexo == 0) {//hombres
            lista = poblacionH;
        } else if (opcionSexo == 1) {//mujeres
            lista = poblacionM;
        } else { //poblacion de ambos sexos en cada grupo de edad
            for (int i = 0; i < poblacionH.size(); i++) {
                lista.add(poblacionH.get(i) + poblacionM.get(i));
            }
        }

        // Population of all groups before the median group.
        for (int i = 0; i < posicionXr; i++) { //poblacion existente hasta xr-1
            p0_xr += lista.get(i);
        }

        double pobTotal = getPoblacionTotal(opcionSexo);
        double nr = getNr((int) xr); //funcion de amplitud de xr
        // The half uses the truncated integer total, while p0_xr keeps fractions.
        double numerador = ((0.5) * pobTotal) - p0_xr;
        double denominador = getPr(posicionXr, opcionSexo);

        // Linear interpolation inside the median group: xr + nr * (N/2 - population below xr) /
        // population of the group. With the groups above, 5 + 5 * (500 - 300) / 400 = 7.5. If the
        // median falls in the open last group, nr is 0 and the result is xr itself.
        suma = xr + (nr * (numerador / denominador));

        return suma;
    }

    /**
     * funci√≥n que calcula la edad mediana total respetando los intervalos de
     * edad asignados
     *
     * @return la edad mediana total
     */
    public double getEdadMedianaTotal() {
        double suma = 0.0;
        double p0_xr = 0.0;

        long xr = getXr(2); //limite inferior del intervalo en el que se encuentra la mediana
        int posicionXr = limInf.indexOf(xr); //posici√≥n donde se encuentra xr

        ArrayList<Double> lista = new ArrayList<>();

        //poblacion de ambos sexos en cada grupo de edad
        for (int i = 0; i < poblacionH.size(); i++) {
            lista.add(poblacionH.get(i) + poblacionM.get(i));
        }

        for (int i = 0; i < posicionXr; i++) { //poblacion existente hasta xr-1
            p0_xr += lista.get(i);
        }

        double pobTotal = getPoblacionTotal(2);
        double nr = getNr((int) xr); //funcion de amplitud de xr
        double numerador = ((0.5) * pobTotal) - p0_xr;
        double denominador = getPr(posicionXr, 2);

        suma = xr + (nr * (numerador / denominador));

        return suma;
    }

    /**
     * guarda el l√≠mite inferior de cada grupo
     */
    public void getListaLimInf() {
        // Rebuilds the cache from listaGE. Despite the name it returns nothing, and it must be
        // called again if listaGE changes, because getPx_y and getNr read only the cache.
        limInf = new ArrayList<>();

        for (int i = 0; i < listaGE.size(); i++) {
            limInf.add(listaGE.get(i).getLimiteInferior());
        }
    }

    /**
     * guarda la amplitud de cada grupo
     */
    public void getListaAmplitudes() {
        amplitud = new ArrayList<>();

        for (int i = 0; i < listaGE.size(); i++) {
            // Amplitudes are truncated to int here, whereas getNj reads the value from listaGE
            // directly.
            amplitud.add(listaGE.get(i).getAmplitud().intValue());
        }
    }
}
